/*
 * Decodes standard Base64 into bytes, XORs each byte with a rolling key, and reads the result as a
 * string.
 */
package games.dogz.codec;

import java.util.Arrays;

public class Codec {
	static String base64_alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
	
	public static byte[] Base64Decode(String src){
		final char[] chars = src.toCharArray();
		// Every four input characters yield three bytes, so the input length is taken to be a
		// multiple of four.
		byte[] dst = new byte[3 * chars.length / 4];
		
		int i=0;
		int j=0;
		while(i<chars.length){
			int outdata = 0;
			for(int k=0;k<4;k++){
				int cur = base64_alphabet.indexOf(chars[i+k]);
				outdata=(outdata<<6)|cur;
			}
			for(int k=2;k>=0;k--){
				dst[j+k] = (byte) outdata;
				outdata = outdata >> 8;
			}
			i+=4;
			j+=3;
		}
		// Padding characters still filled output bytes above, so one trailing '=' drops one byte
		// and two drop two.
		if(chars.length > 0 && chars[chars.length-1] == '='){
			if(chars[chars.length-2] == '=')  
				dst = Arrays.copyOf(dst, dst.length-2);
			else
				dst = Arrays.copyOf(dst, dst.length-1);
		}
		return dst;
	}

	 public static String decode(String src){
	   byte[] bytes = Base64Decode(src); 
	   return new String(XOR(bytes));
	 }
	 
	 // Rolling key: starts at 7, steps by 11 as a signed byte, resets to 7 once above 125
	 private static byte[] XOR(byte[] data){
		 byte[] dst = new byte[data.length];   
		 int key = 7;
		 for(int i=0;i<data.length;i++){
			 // The first mask is 7 - 127 = -120.
			 dst[i] = (byte) (data[i] ^ (key - 127));  
			 key = key + 11;
			 key = (byte) key;
			 if(key > 125) key = 7;
		 }
		 return dst;
	 }
}
