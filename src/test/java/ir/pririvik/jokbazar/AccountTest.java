/*
 * Robolectric tests of the account screens, run against the ContentServer that ServerRule gives
 * each test. Each test starts the app with App.start and reaches screens by clicking views and
 * following the activity the app started last. Background work is awaited with Idle.until. The
 * first test checks that becoming VIP fails until BillingHelper marks the product paid. The second
 * covers logout, a wrong and then a right login, the avatar download, and a login with the server
 * stopped. The third covers password recovery by mail.
 */
package ir.pririvik.jokbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import billing.BillingHelper;

import jokbazar.server.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;

/** Becoming VIP, logging out, logging in to an existing account, password recovery. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit makes a new rule for each test, so every test gets its own server and its own users,
     * posts and mails.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** Own panel from the drawer's avatar, then its logout button: the Login screen. */
    private static Login logout() throws Exception {
        // logoImage is a static view of MainActivity, so this click goes to the main screen that
        // the last App.start built.
        MainActivity.logoImage.performClick();
        UserPanel panel = App.follow(UserPanel.class);
        panel.findViewById(R.id.User_btn_logout).performClick();
        // The logout button must finish the panel, and follow then requires that the next started
        // activity is Login.
        assertTrue(panel.isFinishing());
        return App.follow(Login.class);
    }

    @Test
    public void beVipFailsUnpaidAndAPaidPurchaseMakesTheUserVip() throws Exception {
        ContentServer server = serverRule.server;
        App.start();
        ContentServer.User me = server.user(Splash.userId);

        // No purchase is paid yet, so the VIP button in the dialog only toasts a failure and
        // userGold stays 0.
        MainActivity.vipText.performClick();
        App.follow(UserPanel.class);
        App.dialog().findViewById(R.id.btn_dialog_beVip1).performClick();
        assertEquals("خرید با شکست مواجه شد", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Splash.userGold);

        BillingHelper.setPaid("jokbazar_vip");
        MainActivity.vipText.performClick();
        UserPanel paying = App.follow(UserPanel.class);
        // The panel shows its progress layout while loading, and the VIP button is pressed only
        // after that layout is gone.
        Idle.until(() -> paying.progressLayout.getVisibility() == View.GONE);
        App.dialog().findViewById(R.id.btn_dialog_beVip1).performClick();
        // Success shows first on the server, where the user's gold becomes 1. The test then checks
        // the toast, the saved user_gold, the name's left drawable and the hidden VIP text.
        Idle.until(() -> me.gold == 1);
        assertEquals("کاربر ویژه شدید", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(paying).getInt("user_gold", 0));
        assertNotNull(paying.nameText.getCompoundDrawables()[0]);
        assertEquals(View.GONE, MainActivity.vipText.getVisibility());
    }

    @Test
    public void logoutOpensLoginWhereAnExistingAccountLogsIn() throws Exception {
        ContentServer server = serverRule.server;
        // ali exists only on the server, with an avatar image, so logging in as ali has to fetch
        // his data and picture.
        ContentServer.User ali = server.addUser("ali", "ali@example.com", "alipass99");
        byte[] avatar = "ali's avatar".getBytes("UTF-8");
        ali.image = server.addImage("ali.jpg", avatar);
        App.start();
        Login login = logout();

        ((EditText) login.findViewById(R.id.login_edit_mail)).setText("ali@example.com");
        ((EditText) login.findViewById(R.id.login_edit_pass)).setText("wrong pass");
        // A wrong password keeps the Login screen open and writes the error into the result text.
        login.findViewById(R.id.login_btn_login).performClick();
        TextView result = (TextView) login.findViewById(R.id.login_txt_result);
        Idle.until(() -> result.getText().toString().equals("ایمیل یا نام کاربری و یا رمز ورود اشتباه است"));

        ((EditText) login.findViewById(R.id.login_edit_pass)).setText("alipass99");
        // The right password opens MainActivity and makes ali the current user, in Splash, in the
        // author text and in the saved user_id.
        login.findViewById(R.id.login_btn_login).performClick();
        MainActivity main = App.follow(MainActivity.class);
        assertEquals(ali.id, Splash.userId);
        assertEquals("ali", MainActivity.authorText.getText().toString());
        assertEquals(ali.id, PreferenceManager.getDefaultSharedPreferences(main).getInt("user_id", 0));
        // The avatar is written to .jokbazar/userlogo.png on external storage, and the wait ends
        // when its bytes equal the server's image.
        File logo = new File(Environment.getExternalStorageDirectory(), ".jokbazar/userlogo.png");
        Idle.until(() -> Arrays.equals(avatar, Files.readAllBytes(logo.toPath())));

        // a login that cannot reach the server is toasted, and the screen stays usable
        Login again = logout();
        // With the server stopped, the login request fails. The login button being enabled again
        // marks the end of that attempt.
        server.stop();
        ((EditText) again.findViewById(R.id.login_edit_mail)).setText("ali@example.com");
        ((EditText) again.findViewById(R.id.login_edit_pass)).setText("alipass99");
        again.findViewById(R.id.login_btn_login).performClick();
        Idle.until(() -> again.findViewById(R.id.login_btn_login).isEnabled());
        // The failure is only toasted: the forget link stays enabled, the result text stays empty,
        // the screen stays open and no activity is started.
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        assertTrue(again.findViewById(R.id.login_txt_forget).isEnabled());
        assertEquals("", ((TextView) again.findViewById(R.id.login_txt_result)).getText().toString());
        assertTrue(!again.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void recoveryMailsThePasswordOfAKnownAddressOnly() throws Exception {
        ContentServer server = serverRule.server;
        server.addUser("ali", "ali@example.com", "alipass99");
        App.start();
        Login login = logout();
        // The forget link opens a dialog with a mail field and a result text. App.dialog waits
        // until that dialog is showing.
        login.findViewById(R.id.login_txt_forget).performClick();
        Dialog forget = App.dialog();
        EditText mail = forget.findViewById(R.id.forget_edit_mail);
        TextView result = forget.findViewById(R.id.forget_txt_result);

        // A malformed address is rejected at once, with no wait. An unknown address is rejected
        // only after the server answers.
        mail.setText("not a mail");
        forget.findViewById(R.id.forget_btn_retrive).performClick();
        assertEquals("* فرمت ایمیل اشتباه است", result.getText().toString());
        mail.setText("nobody@example.com");
        forget.findViewById(R.id.forget_btn_retrive).performClick();
        Idle.until(() -> result.getText().toString().equals("کاربری با این ایمیل وجود ندارد !"));

        mail.setText("ali@example.com");
        forget.findViewById(R.id.forget_btn_retrive).performClick();
        Idle.until(() -> result.getText().toString().equals("رمز عبور به ایمیل شما ارسال شد !"));
        // The server captured exactly one mail, sent to the known address, and its content holds
        // that user's password.
        MimeMessage[] mails = server.receivedMails();
        assertEquals(1, mails.length);
        assertEquals("ali@example.com", mails[0].getAllRecipients()[0].toString());
        assertTrue(mails[0].getContent().toString().contains("alipass99"));

        // a request that cannot reach the server is toasted; the earlier reply is not mailed again
        Dialog sending = ShadowDialog.getLatestDialog();
        serverRule.server.stop();
        forget.findViewById(R.id.forget_btn_retrive).performClick();
        Idle.until(() -> forget.findViewById(R.id.forget_btn_retrive).isEnabled());
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        // The dialog noted before the stop is still the latest one, so the failed request opened
        // no new dialog.
        assertEquals(sending, ShadowDialog.getLatestDialog());
    }
}
