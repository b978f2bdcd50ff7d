/*
 * Builds one phone contact from the current row of a contacts cursor. The constructor reads the
 * row's id and display name, then runs two more content-provider queries keyed by that id to
 * collect the contact's phone numbers and email addresses into vectors. The getters return the
 * live vectors rather than copies, so a caller that adds to them changes this object. toString
 * flattens everything into a single line.
 */
package cn.fenroto.android.client.manager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.Iterator;
import java.util.Vector;

public class ContractPeople {
	private String id = "";
	private String name = "";
	private Vector phoneNum = new Vector();
	private Vector email = new Vector();
	
	/**
	 * The cursor must already sit on a row from ContactsContract.Contacts. The constructor reads
	 * that row but never moves or closes the cursor, so the caller keeps ownership of it.
	 */
	public ContractPeople(ContentResolver resolver, Cursor cursor) {
		String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));                    
		String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));                     
		setId(contactId);                    
		setName(displayName);                    
		
		Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, 
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, 
				null, null);       
		
		// A contact with no numbers leaves the vector empty; each number found is appended in
		// query order, duplicates included.
		while(phones.moveToNext()){       
			String phoneNumber = phones.getString(phones.getColumnIndex
					(ContactsContract.CommonDataKinds.Phone.NUMBER));                          
			getPhoneNum().add(phoneNumber);               
		}                       
		// The phone cursor is closed here, after its loop, before the email query opens a second
		// cursor.
		phones.close();                        
		
		// 可以通过类似的方式操作 内容接口下的其他内容                        
		Cursor emails = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, 
				ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);               
		while (emails.moveToNext()) {                         
			String emailAddress = emails.getString(                              
					emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));                  
			getEmail().add(emailAddress);               
		}               
		emails.close();
	}
	
	public Vector getEmail() {
		return email;
	}
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public Vector getPhoneNum() {
		return phoneNum;
	}
	
	public void setEmail(Vector email) {
		this.email = email;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPhoneNum(Vector phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	@Override
	public String toString() {
		// Example: id "7", name "Ann", phones "123" and "456", no email gives "7 Ann 123,456, ".
		// Each entry keeps a trailing comma, and an empty list leaves only the separating space.
		StringBuffer buffer = new StringBuffer();
		buffer.append(""+id+" "+name+" ");
		
		for(Iterator itr=phoneNum.iterator();itr.hasNext();) {
			buffer.append((String) itr.next());
			buffer.append(",");
		}
		
		buffer.append(" ");
		
		for(Iterator itr=email.iterator();itr.hasNext();) {
			buffer.append((String) itr.next());
			buffer.append(",");
		}
		
		
		return buffer.toString();
	}
}
