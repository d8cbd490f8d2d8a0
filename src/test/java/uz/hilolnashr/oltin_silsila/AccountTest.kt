/*
 * Drives the app's account screens through their own widgets under Robolectric, against the server
 * that ServerTest provides. Each flow is followed from screen to screen by the activity each one
 * starts. The job tests walk sign-up, login and password restore end to end. The rule tests check
 * that field errors stop a submission before any request and that the server's refusal texts reach
 * the user. Shared helpers fill forms, collect every AlertDialog message shown so far, treat a
 * screen as busy while a view tagged layout_progressbar is in its window, and post forms straight
 * to the server with OkHttp to set up accounts or change server state mid-flow.
 */
package uz.hilolnashr.oltin_silsila

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.hilolnashr.oltin_silsila.activity.ConfirmSmsActivity
import uz.hilolnashr.oltin_silsila.activity.ForgotPasswordActivity
import uz.hilolnashr.oltin_silsila.activity.LoginActivity
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.activity.RestorePasswordActivity
import uz.hilolnashr.oltin_silsila.activity.SignUpActivity
import uz.hilolnashr.oltin_silsila.helper.Config

/** Account jobs: sign up by e-mail or phone, log in, restore the password; then the rules they rest on. */
class AccountTest : ServerTest() {

    // ---- jobs ----

    @Test
    fun signUpByEmailFromTheDrawerLogsIn() {
        val main = launch()
        // The login item is triggered through the drawer menu directly, without opening the
        // drawer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_login, 0)
        // The cast fails the test with ClassCastException if the drawer item started any other
        // screen.
        val login = next(main) as LoginActivity
        login.findViewById<View>(R.id.signUp).performClick()
        val signUp = next(login) as SignUpActivity
        // An e-mail login, so a successful sign-up is expected to go straight to the main screen
        // logged in, with no SMS step.
        fillSignUp(signUp, "new@example.com")
        signUp.findViewById<View>(R.id.signUp).performClick()
        assertLoggedInOn(startedBy(signUp))
    }

    @Test
    fun signUpByPhoneConfirmsTheSmsCode() {
        val signUp = open(SignUpActivity::class.java)
        fillSignUp(signUp, "998901110001")
        signUp.findViewById<View>(R.id.signUp).performClick()
        val confirm = startedBy(signUp) as ConfirmSmsActivity
        // The server records each SMS code it sends, and reading it lets the test type the real
        // code later.
        val code = server.lastCodeFor("998901110001")
        assertNotNull(code)

        // Picks a code that cannot match: a sent code of 4821 gets 0000, and only a sent 0000 gets
        // 1111.
        enter(confirm, R.id.confirmation_code, if (code == "0000") "1111" else "0000")
        confirm.findViewById<View>(R.id.confirm_button).performClick()
        waitUntil { confirm.getString(R.string.confirmation_code_incorrect) in alerts() }

        // Counting the outbox first proves the resend adds exactly one message rather than merely
        // showing the dialog.
        val sent = server.outbox().size
        confirm.findViewById<View>(R.id.resend_sms).performClick()
        waitUntil { confirm.getString(R.string.message_sent_to_phone) in alerts() }
        assertEquals(sent + 1, server.outbox().size)

        // lastCodeFor now returns the resent code, so this also checks that the newest code is
        // accepted.
        enter(confirm, R.id.confirmation_code, server.lastCodeFor("998901110001")!!)
        confirm.findViewById<View>(R.id.confirm_button).performClick()
        assertLoggedInOn(startedBy(confirm))
    }

    @Test
    fun logInShowsTheAccountsPurchases() {
        register("buyer@example.com")
        // The purchase is recorded on the server before login, so the list must reflect it once
        // the account's data loads.
        server.recordPurchase("buyer@example.com", 365)
        val main = logIn("buyer@example.com")
        assertTrue(Config.isLoggedIn(main))
        // A logged-in session must also have a device key stored on the server under its session
        // id.
        assertNotNull(server.deviceKeyOf(Config.getSessionId(main)))
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        // The list fills after login, so the test waits for two rows with the second row's second
        // entry reading bought; the first row must still read not bought.
        waitUntil { list.childCount == 2 && rows(list)[1][1] == main.getString(R.string.bought) }
        assertEquals(main.getString(R.string.not_bought_yet), rows(list)[0][1])
    }

    @Test
    fun restoreByEmailMailsTheUser() {
        register("forgetful@example.com")
        val forgot = forgotScreen()
        enter(forgot, R.id.user_email_or_phone, "forgetful@example.com")
        forgot.findViewById<View>(R.id.send).performClick()
        waitUntil { forgot.getString(R.string.message_sent_to_email) in alerts() }
        // Outbox entries begin with the recipient followed by '|', so this finds a mail sent to
        // that address.
        assertTrue(server.outbox().any { it.startsWith("forgetful@example.com|") })
    }

    @Test
    fun restoreByPhoneSetsANewPassword() {
        // Created directly on the server, so the flow starts from a confirmed phone account with
        // password secret1.
        phoneAccount("998901110004")
        val forgot = forgotScreen()
        enter(forgot, R.id.user_email_or_phone, "998901110004")
        forgot.findViewById<View>(R.id.send).performClick()
        // A phone login leads to SMS confirmation rather than a mail.
        val confirm = startedBy(forgot) as ConfirmSmsActivity
        enter(confirm, R.id.confirmation_code, server.lastCodeFor("998901110004")!!)
        confirm.findViewById<View>(R.id.confirm_button).performClick()
        val restore = startedBy(confirm) as RestorePasswordActivity

        // the screen's own checks: six characters, both fields equal
        val password = restore.findViewById<EditText>(R.id.password)
        val confirmPassword = restore.findViewById<EditText>(R.id.confirmPassword)
        // Both fields are equal but three characters long, so only the length rule can fail, and
        // its error lands on the password field.
        enter(restore, R.id.password, "abc"); enter(restore, R.id.confirmPassword, "abc")
        restore.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(restore.getString(R.string.error_invalid_password), password.error?.toString())
        // Long enough but different, so the mismatch error lands on the confirm field.
        enter(restore, R.id.password, "newpass1"); enter(restore, R.id.confirmPassword, "newpass2")
        restore.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(restore.getString(R.string.passwords_are_not_the_same), confirmPassword.error?.toString())

        // a reset the server refuses (a new code was asked for meanwhile) stays on the screen
        post("forgotpassphone", "username" to "998901110004")
        // password still holds newpass1 from the check above; this makes both fields match, so
        // only the server can refuse.
        enter(restore, R.id.confirmPassword, "newpass1")
        restore.findViewById<View>(R.id.confirmButton).performClick()
        // The refusal text is the server's own and is matched verbatim; the busy check also waits
        // for the progress view to go.
        waitUntil { "Аввал SMS кодни тасдиқланг" in alerts() && !busy(restore) }
        // No next screen is started, so a refused reset leaves the user on the restore screen.
        assertNull(shadowOf(restore).nextStartedActivity)
        // The earlier confirmation screen is reused with the code from the forgotpassphone
        // request, which starts a fresh restore screen.
        enter(confirm, R.id.confirmation_code, server.lastCodeFor("998901110004")!!)
        confirm.findViewById<View>(R.id.confirm_button).performClick()
        val again = startedBy(confirm)
        enter(again, R.id.password, "newpass1"); enter(again, R.id.confirmPassword, "newpass1")
        again.findViewById<View>(R.id.confirmButton).performClick()
        val login = startedBy(again) as LoginActivity
        // Success both starts the login screen and shows the password_restored dialog.
        assertTrue(restore.getString(R.string.password_restored) in alerts())

        // the old password is refused, the new one logs in (a digit-only login: the app adds the '+')
        submitLogin(login, "998901110004", "secret1")
        // secret1 is the password phoneAccount set.
        waitUntil { login.getString(R.string.login_or_password_incorrect) in alerts() }
        submitLogin(login, "998901110004", "newpass1")
        assertLoggedInOn(startedBy(login))
    }

    // ---- rules ----

    @Test
    fun loginFieldChecksSendNothingAndAWrongPasswordIsRefused() {
        register("checked@example.com")
        val login = open(LoginActivity::class.java)
        val username = login.findViewById<EditText>(R.id.username)
        val password = login.findViewById<EditText>(R.id.password)
        // Each key holds the username, the password and the field expected to carry the error;
        // each value is the expected message. An empty username, a username of the wrong form and
        // a five-letter password are all refused locally.
        val refused = mapOf(
            Triple("", "secret1", username) to R.string.error_field_required,
            Triple("not-a-login", "secret1", username) to R.string.invalid_entry,
            Triple("checked@example.com", "abcde", password) to R.string.error_invalid_password
        )
        refused.forEach { (case, error) ->
            username.error = null; password.error = null
            submitLogin(login, case.first, case.second)
            // The case's username is the assertion message, which names the failing case.
            assertEquals(case.first, login.getString(error), case.third.error?.toString())
            // No progress view means no request was started.
            assertFalse(busy(login))
        }
        // secret2 passes the local length check, so this attempt reaches the server, which must
        // refuse it.
        submitLogin(login, "checked@example.com", "secret2")
        waitUntil { alerts().isNotEmpty() && !busy(login) }
        // one answer only: the field checks sent nothing
        assertEquals(listOf(login.getString(R.string.login_or_password_incorrect)), alerts())
        assertFalse(Config.isLoggedIn(login))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun signUpFormChecks() {
        val signUp = open(SignUpActivity::class.java)
        val submit = signUp.findViewById<View>(R.id.signUp)
        fun error(id: Int) = signUp.findViewById<EditText>(id).error?.toString()

        // An empty form; the idle call runs queued main-thread work so the field errors and the
        // dialog are in place before the asserts.
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(signUp.getString(R.string.error_field_required), error(R.id.email))
        assertEquals(signUp.getString(R.string.invalid_entry), error(R.id.firstName))
        assertEquals(signUp.getString(R.string.invalid_entry), error(R.id.lastName))
        // A short password is reported by a dialog, not a field error; last() takes the newest one
        // shown.
        assertEquals(signUp.getString(R.string.minimum_password_length_error), alerts().last())

        // fillSignUp clears the old errors; the login has the wrong form and the first name is a
        // single letter, while the last name stays valid.
        fillSignUp(signUp, "not a login")
        enter(signUp, R.id.firstName, "A")
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(signUp.getString(R.string.invalid_entry), error(R.id.email))
        assertEquals(signUp.getString(R.string.invalid_entry), error(R.id.firstName))
        assertEquals(null, error(R.id.lastName))
        // Still one dialog in all, so the valid password added none this time.
        assertEquals(1, alerts().size)

        // Each key lists the password, the confirmation and whether the rules box is ticked; each
        // case must add exactly the one dialog named.
        val dialogs = mapOf(
            listOf("secret1", "secret2", "yes") to R.string.passwords_are_not_the_same,
            listOf("abc", "abc", "yes") to R.string.minimum_password_length_error,
            listOf("secret1", "secret1", "no") to R.string.you_should_agree_rules_first
        )
        dialogs.forEach { (case, message) ->
            fillSignUp(signUp, "rules@example.com", case[0], case[1])
            // Set after fillSignUp, which always ticks the box, so the "no" case is not undone.
            signUp.findViewById<CheckBox>(R.id.agreeRules).isChecked = case[2] == "yes"
            // Dialogs accumulate across cases, so drop(shown) keeps only this submission's
            // dialogs.
            val shown = alerts().size
            submit.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(case.toString(), listOf(signUp.getString(message)), alerts().drop(shown))
            assertFalse(busy(signUp))
        }
        // None of the refused cases moved to another screen.
        assertNull(shadowOf(signUp).nextStartedActivity)
    }

    @Test
    fun serverRefusalsShowTheServersAnswer() {
        // Registering the address first makes the sign-up below a duplicate.
        register("taken@example.com")
        val signUp = open(SignUpActivity::class.java)
        fillSignUp(signUp, "taken@example.com")
        signUp.findViewById<View>(R.id.signUp).performClick()
        // The server's duplicate-account text must reach the user unchanged.
        waitUntil { "Бу фойдаланувчи аввал рўйхатдан ўтган" in alerts() && !busy(signUp) }
        assertNull(shadowOf(signUp).nextStartedActivity)

        val forgot = open(ForgotPasswordActivity::class.java)
        enter(forgot, R.id.user_email_or_phone, "nobody@example.com")
        forgot.findViewById<View>(R.id.send).performClick()
        // An unregistered address on the restore screen yields the server's own refusal text.
        waitUntil { "Бу электрон почта рўйхатдан ўтмаган" in alerts() && !busy(forgot) }

        // a phone sign-up not yet confirmed: the server answers with an error object
        post("registerphone", "username" to "998901110005", "password" to "secret1", "confirm_password" to "secret1")
        val login = open(LoginActivity::class.java)
        submitLogin(login, "998901110005", "secret1")
        // Here the app shows its own authorization_error instead of server text, and it stays
        // logged out.
        waitUntil { login.getString(R.string.authorization_error) in alerts() && !busy(login) }
        assertFalse(Config.isLoggedIn(login))
    }

    // ---- helpers ----

    private fun enter(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /**
     * Errors are cleared first because an EditText keeps its error until it is set again. confirm
     * defaults to the password, so a plain call fills a form that passes the password checks.
     */
    private fun fillSignUp(screen: Activity, login: String, password: String = "secret1", confirm: String = password) {
        listOf(R.id.email, R.id.firstName, R.id.lastName, R.id.password, R.id.confirmPassword)
            .forEach { screen.findViewById<EditText>(it).error = null }
        enter(screen, R.id.email, login)
        enter(screen, R.id.firstName, "Ali")
        enter(screen, R.id.lastName, "Valiyev")
        enter(screen, R.id.password, password)
        enter(screen, R.id.confirmPassword, confirm)
        // Ticked by default; callers untick it afterwards when testing the rules check.
        screen.findViewById<CheckBox>(R.id.agreeRules).isChecked = true
    }

    private fun submitLogin(screen: Activity, login: String, password: String) {
        enter(screen, R.id.username, login)
        enter(screen, R.id.password, password)
        screen.findViewById<View>(R.id.login).performClick()
    }

    /**
     * Reaches the restore screen the way a user does, through the login screen's link.
     */
    private fun forgotScreen(): Activity {
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.restorePasswordLink).performClick()
        return next(login)
    }

    /** Waits for the next screen [from] starts and starts it. */
    private fun startedBy(from: Activity): Activity {
        // peekNextStartedActivity leaves the intent queued, so next can still read it.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return next(from)
    }

    private fun assertLoggedInOn(screen: Activity) {
        // The cast fails the test if the flow ended anywhere but the main screen.
        val main = screen as MainActivity
        assertTrue(Config.isLoggedIn(main))
        assertNotNull(server.deviceKeyOf(Config.getSessionId(main)))
        // The drawer's login item turning into logout shows that the UI picked up the login.
        assertEquals(main.getString(R.string.logout),
            main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_login).title.toString())
    }

    /**
     * Every AlertDialog shown so far in the test, dismissed ones included, in the order shown;
     * other dialog types are skipped.
     */
    private fun alerts(): List<String> =
        ShadowDialog.getShownDialogs().mapNotNull { (it as? AlertDialog)?.let { d -> shadowOf(d).message.toString() } }

    /**
     * A view with this tag anywhere in the window marks the screen as busy.
     */
    private fun busy(screen: Activity) = screen.window.decorView.findViewWithTag<View>("layout_progressbar") != null

    /**
     * Posts the pairs as a form to /newapi/site/<path> on the test server; check throws
     * IllegalStateException on any non-2xx answer, and use closes the response.
     */
    private fun post(path: String, vararg fields: Pair<String, String>) {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/newapi/site/$path").post(form).build())
            .execute().use { check(it.isSuccessful) }
    }

    /** The test's own setup: a confirmed phone account made on the server directly. */
    private fun phoneAccount(phone: String) {
        // Registration leaves the account unconfirmed until the confirm post below sends the
        // latest code for that phone.
        post("registerphone", "username" to phone, "password" to "secret1", "confirm_password" to "secret1")
        post("confirm", "username" to phone, "code" to server.lastCodeFor(phone)!!)
    }
}
