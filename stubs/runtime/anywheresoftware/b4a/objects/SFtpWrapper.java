// Stand-in for the SFtp object of Basic-for-Android's SFTP library (not served by any registry):
// SFTP through JSch, one operation at a time on a background thread, each ending in an event on the main thread.
package anywheresoftware.b4a.objects;

import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.OpenSSHConfig;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class SFtpWrapper {
	/** Names an OpenSSH config file (Host, HostName, Port, HostKeyAlias) for the client; unset, hosts are used as given. */
	public static final String CONFIG_PROPERTY = "sftp.config";
	private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "sftp");
		t.setDaemon(true);
		return t;
	});
	private BA ba;
	private String eventName, user, password, host, knownHosts;
	private int port;
	private volatile boolean promptResult;
	private Session session;
	private ChannelSftp channel;

	public static class SFTPFileWrapper extends AbsObjectWrapper<ChannelSftp.LsEntry> {
		public String getName() {
			return getObject().getFilename();
		}
	}

	private interface Op {
		Object[] run(ChannelSftp c) throws Exception;
	}

	public void Initialize(BA ba, String eventName, String user, String password, String host, int port) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.user = user;
		this.password = password;
		this.host = host;
		this.port = port;
	}

	/** Host keys are checked against and recorded in this file; an unknown or changed key is asked about (PromptYesNo). */
	public void SetKnownHostsStore(String dir, String file) {
		knownHosts = new File(dir, file).getPath();
	}

	/** The answer given to the question of the current or next PromptYesNo event. */
	public void SetPromptResult(boolean result) {
		promptResult = result;
	}

	public void Close() {
		executor.execute(this::disconnect);
	}

	public void DeleteFile(String path) {
		command("rm", c -> { c.rm(path); return ""; });
	}

	public void Mkdir(String path) {
		command("mkdir", c -> { c.mkdir(path); return ""; });
	}

	public void Rename(String from, String to) {
		command("rename", c -> { c.rename(from, to); return ""; });
	}

	/** CommandCompleted's reply is the path. */
	public void GetCurrentPath() {
		command("pwd", ChannelSftp::pwd);
	}

	public void DownloadFile(BA ba, String serverPath, String localDir, String localFile) {
		run("_downloadcompleted", e -> new Object[] {serverPath, false},
				c -> { c.get(serverPath, new File(localDir, localFile).getPath()); return new Object[] {serverPath, true}; });
	}

	public void UploadFile(BA ba, String localDir, String localFile, String serverPath) {
		run("_uploadcompleted", e -> new Object[] {serverPath, false},
				c -> { c.put(new File(localDir, localFile).getPath(), serverPath); return new Object[] {serverPath, true}; });
	}

	/** ListCompleted gets the entries of path (a folder's content, or the file itself) as folders and files. */
	public void List(BA ba, String path) {
		SFTPFileWrapper[] none = new SFTPFileWrapper[0];
		run("_listcompleted", e -> new Object[] {path, false, none, none}, c -> {
			ArrayList<SFTPFileWrapper> folders = new ArrayList<>(), files = new ArrayList<>();
			for (ChannelSftp.LsEntry e : c.ls(path))
				(e.getAttrs().isDir() ? folders : files).add((SFTPFileWrapper) AbsObjectWrapper.ConvertToWrapper(new SFTPFileWrapper(), e));
			return new Object[] {path, true, folders.toArray(none), files.toArray(none)};
		});
	}

	private interface Command {
		String run(ChannelSftp c) throws Exception;
	}

	private void command(String name, Command cmd) {
		run("_commandcompleted", e -> new Object[] {name, false, String.valueOf(e.getMessage())},
				c -> new Object[] {name, true, cmd.run(c)});
	}

	/** Runs op in turn on the background thread and raises the event with its result, or with failure when it throws. */
	private void run(String event, Function<Exception, Object[]> failure, Op op) {
		executor.execute(() -> {
			Object[] args;
			try {
				args = op.run(channel());
			} catch (Exception e) {
				Log.w("B4A", "sftp" + event + ": " + e);
				args = failure.apply(e);
			}
			Object[] a = args;
			BA.handler.post(() -> ba.raiseEvent(this, eventName + event, a));
		});
	}

	/** Connects on first use; the session and its channel serve every later operation until Close. */
	private ChannelSftp channel() throws Exception {
		if (channel != null && channel.isConnected())
			return channel;
		disconnect();
		JSch jsch = new JSch();
		String config = System.getProperty(CONFIG_PROPERTY);
		if (config != null)
			jsch.setConfigRepository(OpenSSHConfig.parseFile(config));
		if (knownHosts != null)
			jsch.setKnownHosts(knownHosts);
		Session s = jsch.getSession(user, host, port);
		s.setPassword(password.getBytes(StandardCharsets.UTF_8));
		s.setConfig("StrictHostKeyChecking", "ask");
		s.setUserInfo(new Prompt());
		s.connect(30000);
		session = s;
		channel = (ChannelSftp) s.openChannel("sftp");
		channel.connect(30000);
		return channel;
	}

	private void disconnect() {
		if (channel != null)
			channel.disconnect();
		if (session != null)
			session.disconnect();
		channel = null;
		session = null;
	}

	/** JSch's questions go to the PromptYesNo event on the main thread; the answer is what it set. */
	private class Prompt implements UserInfo {
		public boolean promptYesNo(String message) {
			CountDownLatch handled = new CountDownLatch(1);
			BA.handler.post(() -> {
				try {
					ba.raiseEvent(SFtpWrapper.this, eventName + "_promptyesno", message);
				} finally {
					handled.countDown();
				}
			});
			try {
				handled.await();
			} catch (InterruptedException e) {
				return false;
			}
			return promptResult;
		}

		public String getPassphrase() {
			return null;
		}

		public String getPassword() {
			return null;
		}

		public boolean promptPassword(String message) {
			return false;
		}

		public boolean promptPassphrase(String message) {
			return false;
		}

		public void showMessage(String message) {
			Log.i("B4A", message);
		}
	}
}
