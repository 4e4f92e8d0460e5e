package com.cyrevex.monthcalendar;

import android.util.Base64;

public class Base64XorDecoder {

	public String decode(String firstMessageBase64Format, String secondMessage)
	{
		return new String(xor(base64Decode(firstMessageBase64Format), secondMessage.getBytes()));
	}
	
	/**
	 * Performs an XOR operation of b1 with b2, repeating b2 as needed.
	 *
	 * @param b1
	 * @param b2
	 * @return Result of xor operation, the length equals to b1.length
	 */
	private byte[] xor(byte[] b1, byte[] b2){
		byte[] b3 = new byte[b1.length];
		int b2Len = b2.length;
		for(int i=0; i<b1.length; i++) b3[i] = (byte) (b1[i] ^ b2[i % b2Len]);
		return b3;
	}

	private byte[] base64Decode(String base64EncodedData)
	{
		return Base64.decode(base64EncodedData, Base64.NO_WRAP);
	}
}
