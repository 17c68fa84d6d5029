// Stand-in for the Basic-for-Android runtime's File keyword (not served by any registry): folders, files,
// streams and text readers/writers; the assets folder is read through the app's AssetManager.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class File {
	private static final String ASSETS = "AssetsDir";

	public String getDirAssets() {
		return ASSETS;
	}

	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).toString();
	}

	@SuppressWarnings("deprecation")
	public String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	private static java.io.File file(String dir, String name) {
		return name.isEmpty() ? new java.io.File(dir) : new java.io.File(dir, name);
	}

	public boolean IsDirectory(String dir, String name) {
		return file(dir, name).isDirectory();
	}

	public void MakeDir(String dir, String name) {
		file(dir, name).mkdirs();
	}

	public boolean Delete(String dir, String name) {
		return file(dir, name).delete();
	}

	/** The names of the entries in dir. */
	public List ListFiles(String dir) throws IOException {
		String[] names = new java.io.File(dir).list();
		// A folder that cannot be read, the assets folder among them (list() sees only a path
		// named after ASSETS), throws here, unlike Basic-for-Android, which returns an
		// uninitialized list for a folder it cannot access and lists the assets.
		if (names == null)
			throw new IOException("Cannot list " + dir);
		List l = new List();
		l.Initialize();
		for (String n : names)
			l.Add(n);
		return l;
	}

	public boolean Exists(String dir, String name) {
		if (!ASSETS.equals(dir))
			return file(dir, name).exists();
		if (name.isEmpty())
			return true;
		try {
			BA.applicationContext.getAssets().open(name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name)
				: new FileInputStream(file(dir, name)));
		return w;
	}

	public OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(file(dir, name), append));
		return w;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize(InputStream in) throws IOException {
			Initialize2(in, "UTF-8");
		}

		public void Initialize2(InputStream in, String charset) throws IOException {
			setObject(new BufferedReader(new InputStreamReader(in, charset)));
		}

		/** Reads every remaining line and closes the stream. */
		public List ReadList() throws IOException {
			List l = new List();
			l.Initialize();
			try (BufferedReader r = getObject()) {
				for (String line = r.readLine(); line != null; line = r.readLine())
					l.Add(line);
			}
			return l;
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) throws IOException {
			Initialize2(out, "UTF-8");
		}

		public void Initialize2(OutputStream out, String charset) throws IOException {
			setObject(new BufferedWriter(new OutputStreamWriter(out, charset)));
		}

		/** Writes each item as one line. */
		public void WriteList(List list) throws IOException {
			for (int i = 0; i < list.getSize(); i++) {
				getObject().write(String.valueOf(list.Get(i)));
				getObject().write('\n');
			}
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
