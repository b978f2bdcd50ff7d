/*
 * Stores named int, long, boolean and string values as byte arrays XORed with a short random key,
 * so raw values are not kept in the table. Setters convert a value to bytes and encode them before
 * storing it. Getters decode a clone, so the stored copy stays encoded. updateKey re-encodes
 * values through the subclass's updateData with a new key before it replaces the old one.
 * Subclasses supply init, load, save and updateData.
 */
package cn.zx.android.client.engine;

import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.util.Hashtable;

public abstract class GRecord {
	protected int keyNum = 0;
	protected Hashtable data = new Hashtable();
	/**
	 * Key bytes are used cyclically: byte i of a value is XORed with key[i % keyNum].
	 */
	protected byte[] key;
	
	public GRecord(){
		keyNum = GTools.random(1, 7);
		key = new byte[keyNum];
		for(int i=0;i<key.length;i++){
			key[i] = (byte)GTools.random(255);
		}
	}
	/**
	 * Writes the value big-endian and keeps only as many low bytes as needed: 300 is 0x012C,
	 * giving {0x01, 0x2C}, and 0 gives one zero byte. For a negative value the shift keeps the
	 * sign bits, so i never reaches 0 and all 8 bytes are kept.
	 */
	private byte[] int2Byte( long i ){
		byte[] b = new byte[8];		
		int count = 0;
		for( int j = b.length - 1; j >= 0; j-- ){
			b[j] =  (byte)( i & 0xff );
			i = i >> 8;
			count++;
			if( i == 0 ) break;
		}
		byte[] by = new byte[count];
		System.arraycopy( b, b.length - count, by, 0, count );		
		return by;
	}
	
	public abstract void init();
	public abstract void load(GDataInputStream dis);
	public abstract void save(GDataOutputStream dos);
	
	public byte[] encryptBytes(byte[] buf){
		return encryptBytes(buf, keyNum, key);
	}
	
	public byte[] encryptBytes(byte[] buf,int keyNum,byte[] key){
		for(int i=0;i<buf.length;i++){
			// XOR changes buf in place and is its own inverse, so unencryptBytes with the same key
			// restores the data.
			buf[i] = (byte)(buf[i] ^ key[i%keyNum]);
		}
		return buf;
	}
	
	
	public boolean getBooleanValue(String key){
		return getBooleanValue(key, keyNum, this.key);
	}
	
	public boolean getBooleanValue(String key,int num,byte[] byKey){
		if(!data.containsKey(key)){			
			return false;
		}
		// Booleans are stored as int 1 or 0 and read back as true for any nonzero value.
		return getIntValue(key,num,byKey) != 0;
	}
	
	public int getIntValue(String key){
		return getIntValue(key, keyNum, this.key);
	}
	
	public int getIntValue(String key,int num,byte[] keyByte){
		int i = 0;
		if(!data.containsKey(key)){			
			return i;
		}
		// The clone matters because decryption works in place and would otherwise overwrite the
		// stored encoded bytes.
		byte[] b = ((byte[])data.get(key)).clone();
		b = unencryptBytes(b,num,keyByte);
		for(int j=0;j<b.length;j++){
			// Folds bytes in most significant first; with the 8 bytes written for a negative int,
			// only the low 32 bits remain, which gives back the original int.
			i = i<< 8;
 			i = i | (b[j] & 0xFF);
		}
		return i;
	}
	
	public long getLongValue(String key){
		return getLongValue(key, keyNum, this.key);
	}
	public long getLongValue(String key,int num,byte[] keyByte){
		long l = 0;
		if(!data.containsKey(key)){			
			return l;
		}
		byte[] b = ((byte[])data.get(key)).clone();
		b = unencryptBytes(b,num,keyByte);
		// bytes are stored most significant first, as written by int2Byte
		for(int j=0;j<b.length;j++){
			l = l<< 8;
 			l = l | (b[j] & 0xFFL);
		}
		return l;
	}
	
	public String getStringValue(String key){
		return getStringValue(key, keyNum, this.key);
	}
	
	public String getStringValue(String key,int num,byte[] keyByte){
		if(!data.containsKey(key)){			
			return "";
		}
		byte[] b = ((byte[])data.get(key)).clone();
		b = unencryptBytes(b,num,keyByte);
		// Both this and setStringValue use the platform default charset.
		return new String(b);
	}
	
	public void setBooleanValue(String key,boolean b){
		setIntValue(key,b?1:0,keyNum,this.key);
	}
	
	public void setBooleanValue(String key,boolean b,int num,byte[] byKey){
		setIntValue(key,b?1:0,num,byKey);
	}
	
	public void setIntValue(String key,int i){
		setIntValue(key, i, keyNum, this.key);
	}
	
	public void setIntValue(String key,int i,int num,byte[] byKey){
		byte[] by = encryptBytes(int2Byte(i),num,byKey);
		if(data.containsKey(key)){			
			data.remove(key);
		}
		data.put(key, by);
	}
	
	public void setLongValue(String key,long i){
		setLongValue(key, i, keyNum, this.key);
	}
	
	public void setLongValue(String key,long i,int num,byte[] byKey){
		byte[] by = encryptBytes(int2Byte(i),num,byKey);
		if(data.containsKey(key)){			
			data.remove(key);
		}
		data.put(key, by);
	}
	
	public void setStringValue(String key,String s){
		setStringValue(key, s, keyNum, this.key);
	}
	
	public void setStringValue(String key,String value,int num,byte[] byKey){
		byte[] by = encryptBytes(value.getBytes(),num,byKey);
		if(data.containsKey(key)){			
			data.remove(key);		
		}
		data.put(key, by);
	}
	
	public byte[] unencryptBytes(byte[] buf){
		return unencryptBytes(buf, keyNum, key);
	}
	
	public byte[] unencryptBytes(byte[] buf,int keyNum,byte[] key){
		for(int i=0;i<buf.length;i++){
			buf[i] = (byte)(buf[i] ^ key[i%keyNum]);
		}
		return buf;
	}
	
	protected void updateBooleanValue(String key,int num,byte[] byKey){
		// Reads with the current key, so it must run before keyNum and key are replaced, as
		// updateKey does; it then rewrites the value under the new key.
		boolean b = getBooleanValue(key);
		setBooleanValue(key, b, num, byKey);
	}
	
	protected abstract void updateData(int num,byte[] k);
	
	protected void updateIntValue(String key,int num,byte[] byKey){
		int i = getIntValue(key);
		setIntValue(key, i, num, byKey);
	}
	
	public void updateKey(){
		int nKeyNum = GTools.random(1, 7);
		byte[] nKey = new byte[nKeyNum];
		for(int i=0;i<nKey.length;i++){
			nKey[i] = (byte)GTools.random(255);
		}
		// updateData must re-store values while the old key is still current, since the update
		// helpers decode with it.
		updateData(nKeyNum,nKey);
		keyNum = nKeyNum;
		key = nKey;
	}
	
	protected void updateLongValue(String key,int num,byte[] byKey){
		long i = getLongValue(key);
		setLongValue(key, i, num, byKey);
	}
	
	protected void updateStringValue(String key,int num,byte[] byKey){
		String v = getStringValue(key);
		setStringValue(key, v, num, byKey);
	}
}
