package cn.rendafen.project.ninjia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;

import cn.zx.android.client.engine.io.GDataOutputStream;

/** Test side: what the save file ninjia.gamesave holds. Read between actions, from the test thread. */
public final class SavedRecord {

	private SavedRecord() {
	}

	public static byte[] file() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), World.SAVE_FILE);
		return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
	}

	/**
	 * True when the save file holds exactly what World.saveRecord would write for the world's
	 * present state, i.e. the last change was saved.
	 */
	public static boolean holdsWorld() throws Exception {
		Method write = World.class.getDeclaredMethod("writeRecordData", GDataOutputStream.class);
		write.setAccessible(true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GDataOutputStream out = new GDataOutputStream(bytes);
		write.invoke(World.getWorldInstance(), out);
		out.close();
		return Arrays.equals(bytes.toByteArray(), file());
	}

	/** True when the save file holds the stored (encoded) value of one of World's long fields. */
	public static boolean holdsLong(String worldField) throws Exception {
		Field f = World.class.getDeclaredField(worldField);
		f.setAccessible(true);
		byte[] value = ByteBuffer.allocate(8).putLong(f.getLong(World.getWorldInstance())).array();
		byte[] file = file();
		for (int i = 0; i + value.length <= file.length; i++) {
			if (Arrays.equals(value, Arrays.copyOfRange(file, i, i + value.length))) {
				return true;
			}
		}
		return false;
	}
}
