// Stands in for the SFTP server ssh.strato.de (runs and tests never reach it): Apache MINA sshd on
// 127.0.0.1 serving one folder, plus the OpenSSH config that maps ssh.strato.de to it for JSch.
package akf.sftpserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import anywheresoftware.b4a.objects.SFtpWrapper;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public class LocalSftpServer {
	public static final String HOST = "ssh.strato.de", USER = "sftpuser.example", PASSWORD = "YOUR_PASSWORD";
	static final String[] BINS = {"Restmüll", "Biotonne", "Gelber Sack", "Papiertonne"};

	private final SshServer sshd;

	private LocalSftpServer(SshServer sshd) {
		this.sshd = sshd;
	}

	/**
	 * Serves folder (its root is "/") on a free port of 127.0.0.1 with the host key kept in hostKey
	 * (made when missing), writes this year's termine file into folder and points the property at a
	 * config that maps ssh.strato.de to the server.
	 */
	public static LocalSftpServer start(File folder, File hostKey) throws IOException {
		folder.mkdirs();
		writeTermine(folder);
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(0);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(hostKey.toPath()));
		sshd.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(folder.getAbsoluteFile().toPath()));
		sshd.start();
		File config = File.createTempFile("sftp", ".config");
		config.deleteOnExit();
		Files.writeString(config.toPath(), "Host " + HOST + "\n\tHostName 127.0.0.1\n\tPort " + sshd.getPort()
				+ "\n\tHostKeyAlias " + HOST + "\n");
		System.setProperty(SFtpWrapper.CONFIG_PROPERTY, config.getPath());
		return new LocalSftpServer(sshd);
	}

	public int getPort() {
		return sshd.getPort();
	}

	/** Stops the server; the property stays, so later connections fail instead of leaving the machine. */
	public void stop() throws IOException {
		sshd.stop(true);
	}

	/** termine_<year>.txt (ISO-8859-1): every Monday of this year, "yyyyMMdd|bin", the bins in turn. */
	static void writeTermine(File folder) throws IOException {
		int year = LocalDate.now().getYear();
		StringBuilder sb = new StringBuilder();
		LocalDate d = LocalDate.of(year, 1, 1);
		d = d.plusDays((8 - d.getDayOfWeek().getValue()) % 7);
		for (int i = 0; d.getYear() == year; i++, d = d.plusWeeks(1))
			sb.append(d.format(DateTimeFormatter.BASIC_ISO_DATE)).append('|').append(BINS[i % BINS.length]).append("\n");
		Files.write(new File(folder, "termine_" + year + ".txt").toPath(), sb.toString().getBytes(StandardCharsets.ISO_8859_1));
	}
}
