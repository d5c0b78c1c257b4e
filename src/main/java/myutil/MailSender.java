/*
 * Sends an HTML mail over SMTP with JavaMail. The five-argument constructor stores the
 * credentials, recipients, subject and body, and sets port, auth and STARTTLS in the system
 * properties. buildMessage then creates the session and MimeMessage, and send connects to the
 * fixed host and delivers the message. The order is required, since send uses the session and
 * message that buildMessage leaves in fields.
 */
package myutil;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailSender {
	String username;
	String password;
	/**
	 * A raw list whose elements are each cast to String and used as a TO address.
	 */
	List recipients;
	String subject;
	String body;

	Properties properties;
	Session session;
	MimeMessage message;

	final String port = "587",
			auth = "true",
			starttls = "true",
			host = "mail.humor-app.example";

	/**
	 * Leaves properties and recipients null, so buildMessage needs an instance made by the other
	 * constructor.
	 */
	public MailSender() {
	}

	public MailSender(final String username, final String password,
			List recipients, String subject, String body) {
		this.username = username;
		this.password = password;
		this.recipients = recipients;
		this.subject = subject;
		this.body = body;
		// System.getProperties returns the JVM-wide properties object, so the SMTP settings below
		// apply to the whole process.
		this.properties = System.getProperties();
		this.properties.put("mail.smtp.port", port);
		this.properties.put("mail.smtp.auth", auth);
		this.properties.put("mail.smtp.starttls.enable", starttls);
		Log.i("GMail", "Mail server properties set.");
	}

	public MimeMessage buildMessage() throws UnsupportedEncodingException,
			MessagingException {
		// getDefaultInstance returns the shared default session, which is created from these
		// properties on first use.
		session = Session.getDefaultInstance(this.properties, null);
		message = new MimeMessage(session);
		// The username serves as both the sender address and the display name.
		message.setFrom(new InternetAddress(username, username));
		Iterator addresses = this.recipients.iterator();
		while (addresses.hasNext()) {
			String toEmail = (String) addresses.next();
			Log.i("GMail", "toEmail: " + toEmail);
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(
					toEmail));
		}
		message.setSubject(subject, "UTF-8");
		message.setContent(body, "text/html; charset=utf-8");
		Log.i("GMail", "Email Message created.");
		return message;
	}

	public void send() throws MessagingException {

		Transport transport = session.getTransport("smtp");
		transport.connect(host, username, password);
		Log.i("GMail", "allrecipients: " + message.getAllRecipients());
		// Delivers to every TO address added in buildMessage.
		transport.sendMessage(message, message.getAllRecipients());
		transport.close();
		Log.i("GMail", "Email sent successfully.");

	}
}
