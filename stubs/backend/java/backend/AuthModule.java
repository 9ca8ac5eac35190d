// Stand-in for the app's backend (stubs/): devices, signup with emailed code, login, passwords, tokens.
package backend;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AuthModule implements Module {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final SecureRandom random = new SecureRandom();
    private final byte[] jwtKey = new byte[32];
    private Store store;

    public void register(Router r, Store store) {
        this.store = store;
        random.nextBytes(jwtKey);
        r.add("POST", "/v1/device_registration", this::registerDevice);
        r.add("POST", "/v1/device_close", this::closeDevice);
        r.add("POST", "/v1/login", this::login);
        r.add("POST", "/v3/register", this::signup);
        r.add("POST", "/v3/resend_verification_code", this::resend);
        r.add("POST", "/v2/survey_onboarding", this::surveyOnboarding);
        r.add("POST", "/v1/validate_email", this::validateEmail);
        r.add("POST", "/v1/validate_handle", c -> {
            String problem = store.handleProblem(c.text("userHandle").trim(), null);
            return validation(problem == null, problem == null ? "This name is available" : problem);
        });
        r.add("POST", "/v1/notification_tokens/self", this::notificationToken);
        r.add("POST", "/v1/reset", this::reset);
        r.add("POST", "/v2/change_password", this::changePassword);
        r.add("POST", "/v1/logout", c -> {
            c.user();
            store.logout(c.header("Authorization"));
            return null;
        });
        r.add("GET", "/iterable/token", this::iterableToken);
    }

    private Object registerDevice(Call c) throws ApiError {
        String token = c.header("Authorization");
        User u = token == null || token.isEmpty() ? null : c.user();
        JsonObject device = c.body();
        device.addProperty("deviceID", UUID.randomUUID().toString());
        device.addProperty("sessionID", UUID.randomUUID().toString());
        device.addProperty("user_id", u == null ? null : u.id);
        device.addProperty("open", true);
        devices().put(device.get("deviceID").getAsString(), device);
        return registration(device);
    }

    private Object closeDevice(Call c) throws ApiError {
        JsonObject device = devices().get(String.valueOf(c.header("X-DeviceID")));
        if (device == null) throw ApiError.notFound("Device");
        device.addProperty("open", false);
        return registration(device);
    }

    private Map<String, JsonObject> devices() {
        return store.shared("devices", HashMap::new);
    }

    private static JsonObject registration(JsonObject device) {
        JsonObject o = new JsonObject();
        o.add("deviceID", device.get("deviceID"));
        o.add("sessionID", device.get("sessionID"));
        return o;
    }

    private Object login(Call c) throws ApiError {
        User u = store.userByEmail(c.text("email"));
        if (u == null || u.password == null || !u.password.equals(c.text("password")))
            throw ApiError.bad("InvalidCredentials", "The email or password is incorrect");
        return authInfo(u, store.login(u), "");
    }

    private Object signup(Call c) throws ApiError {
        String handle = c.text("user_handle"), email = c.need("email"), password = c.text("password"), code = c.text("verify_code").trim();
        checkNewEmail(email);
        String problem = store.handleProblem(handle.trim(), null);
        if (problem != null) throw ApiError.bad("InvalidHandle", problem);
        checkPassword(password);
        Map<String, String> codes = store.shared("verify_codes", HashMap::new);
        if (code.isEmpty()) {
            sendCode(email);
            User pending = new User("0");
            pending.email = email;
            pending.handle = handle.trim();
            return authInfo(pending, "", "We sent a 6-digit code to " + email + ". Enter it below to finish signing up.");
        }
        if (!code.equals(codes.get(email.toLowerCase())))
            throw ApiError.bad("InvalidVerificationCode", "That code is not right. Check your email or ask for a new one.");
        codes.remove(email.toLowerCase());
        User u = store.addUser(email, handle.trim(), password);
        u.showSurveyOnboarding = c.flag("show_survey_onboarding_v2");
        return authInfo(u, store.login(u), "");
    }

    private void sendCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        store.<Map<String, String>>shared("verify_codes", HashMap::new).put(email.toLowerCase(), code);
        store.mail(email, "Your verification code is " + code);
    }

    private Object resend(Call c) throws ApiError {
        String email = c.need("email");
        if (!store.<Map<String, String>>shared("verify_codes", HashMap::new).containsKey(email.toLowerCase()))
            throw ApiError.bad("NoPendingSignup", "No signup is waiting for a code for " + email);
        sendCode(email);
        JsonObject o = new JsonObject();
        o.addProperty("message", "We sent a new code to " + email);
        return o;
    }

    private void checkNewEmail(String email) throws ApiError {
        if (!EMAIL.matcher(email.trim()).matches()) throw ApiError.bad("InvalidEmail", "Please enter a valid email address");
        if (store.userByEmail(email) != null)
            throw ApiError.bad("EmailAlreadyExistsResetPassword", "An account with this email already exists. Log in, or reset your password.");
    }

    private static void checkPassword(String password) throws ApiError {
        if (password.length() < 8) throw ApiError.bad("PasswordTooShort", "Passwords need at least 8 characters");
    }

    private Object validateEmail(Call c) throws ApiError {
        String email = c.text("email").trim();
        if (!EMAIL.matcher(email).matches()) return validation(false, "Please enter a valid email address");
        checkNewEmail(email);
        return validation(true, "This email can be used");
    }

    private static JsonObject validation(boolean valid, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("isValid", valid);
        o.addProperty("message", message);
        return o;
    }

    private Object surveyOnboarding(Call c) throws ApiError {
        User u = c.user();
        if (!c.json().isJsonObject()) throw ApiError.bad("InvalidSurvey", "The survey answers must be a JSON object");
        store.state(u, "profile", JsonObject::new).add("survey_onboarding", c.body());
        u.showSurveyOnboarding = false;
        return null;
    }

    private Object notificationToken(Call c) throws ApiError {
        User u = c.user();
        String token = c.need("notificationToken");
        store.<Map<String, JsonObject>>state(u, "notification_tokens", HashMap::new).put(token, c.body());
        JsonObject o = new JsonObject();
        o.addProperty("status", "registered");
        return o;
    }

    private Object reset(Call c) throws ApiError {
        String email = c.need("email");
        User u = store.userByEmail(email);
        if (u == null || u.password == null) throw ApiError.bad("EmailNotFound", "No account uses " + email);
        u.password = "Tmp" + UUID.randomUUID().toString().substring(0, 8);
        u.needsPasswordReset = true;
        store.mail(u.email, "Log in with this temporary password, then choose a new one: " + u.password);
        JsonObject o = new JsonObject();
        o.addProperty("message", "We sent an email to " + email + " with a temporary password");
        return o;
    }

    private Object changePassword(Call c) throws ApiError {
        User u = c.user();
        String password = c.text("password");
        checkPassword(password);
        u.password = password;
        u.needsPasswordReset = false;
        return null;
    }

    private Object iterableToken(Call c) throws ApiError {
        User u = c.user();
        String email = String.valueOf(c.param("email")).trim();
        if (!email.equalsIgnoreCase(u.email)) throw ApiError.bad("EmailMismatch", "The email is not this account's email");
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("email", u.email);
        claims.addProperty("userId", u.id);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 365L * 24 * 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            JsonObject o = new JsonObject();
            o.addProperty("token", unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8))));
            return o;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject authInfo(User u, String token, String verification) {
        JsonObject info = new JsonObject();
        info.addProperty("avatar_url", u.avatarName);
        info.addProperty("email", u.email);
        info.addProperty("guid", token.isEmpty() ? "" : u.guid);
        info.addProperty("user_id", u.number());
        info.addProperty("handle", u.handle);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.add("user_info", info);
        o.addProperty("show_survey_onboarding_v2_prompt", u.showSurveyOnboarding);
        o.addProperty("needs_password_reset", u.needsPasswordReset);
        o.addProperty("needs_email_verification", !verification.isEmpty());
        o.addProperty("email_verification_message", verification);
        o.addProperty("show_therapy_member_onboarding", false);
        return o;
    }
}
