// Stand-in for the app's backend (part of the replacement server): the remote methods that the app
// calls through android/do (className/methodName with a JSON of params), worked out on the Store.
package lorlador.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Api {

    /** A refused call: answered as {"error": code, "error_description": description}. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String description) {
            super(description);
            this.code = code;
        }
    }

    private static final String SUPPORT_GROUP = "1138";
    private final Store s;
    // the call in hand (calls are handled one at a time)
    private String token;
    private Store.Session session;
    private JSONObject p;

    Api(Store store) {
        s = store;
    }

    static String error(String code, String description) {
        try {
            return new JSONObject().put("error", code).put("error_description", description).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One call of the app; the reply text. OAuth2 replies bare objects, checkApp bare text, the rest {"Result": ...}. */
    synchronized String call(String authToken, Store.Session session, String className, String methodName, JSONObject params, byte[] file) {
        token = authToken == null ? "" : authToken;
        this.session = session;
        p = params;
        // a call with a member's token makes the cookie session that member's (a new session
        // after Do.resetCookie, or after the app starts again, knows its user from then on)
        if (s.byToken(token) != null)
            session.userId = s.byToken(token).id;
        try {
            Object result = dispatch(className + "/" + methodName, file);
            if (className.equals("store.apk"))
                return result.toString();
            return className.equals("OAuth2") ? result.toString() : new JSONObject().put("Result", result).toString();
        } catch (Fail f) {
            return error(f.code, f.getMessage());
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            return error("invalid_request", "درخواست درست نیست.");
        }
    }

    private Object dispatch(String method, byte[] file) throws JSONException {
        switch (method) {
            case "OAuth2/authorize": return authorize();
            case "OAuth2/register": return register();
            case "OAuth2/get_family": return s.familyJson(me(), tokenOf(me()));
            case "OAuth2/edit": return edit();
            case "OAuth2/change_pass": return changePass();
            case "OAuth2/forget_password": return forgetPassword();
            case "OAuth2/removeChild": return removeChild();
            case "OAuth2/verify": return verify();
            case "Social.Customers/checkLoginName": return s.byLogin(p.optString("LoginName").trim()) == null;
            case "store.apk/checkApp": return s.apk != null && s.apkVersion > p.optInt("versionCode") ? (s.apkForced ? "2" : "1") : "0";
            case "system/log": return uploadLog(file);
            case "Theme/getTemplates": return themes();
            case "Device/sendInfo": return deviceInfo();
            case "Library/getSlides": return slides();
            case "Library/getCategories": return categories();
            case "Library/getBlockBooks": return blockBooks();
            case "Library/search": return search();
            case "User/getPreferences": return preferences();
            case "User/getDashboard": return dashboard();
            case "Book/getLikes": return productList(new ArrayList<>(me().likes));
            case "Book/getRecent": return productList(new ArrayList<>(me().recent.keySet()));
            case "Book/getReadLogs": return readLogs();
            case "Book/getDetails": return details();
            case "Book/like": return like();
            case "Book/bookmark": return bookmark();
            case "Book/readPages": return readPages();
            case "Book/readTime": return readTime();
            case "Book/finish": return finish();
            case "Register/getCode": return registerCode();
            case "Register/verifyCode": return verifyRegisterCode();
            case "Gamification/getInfo": return gamification();
            case "Gamification/getLeaderBoard": return leaderBoard();
            case "Coin/getPackages": return packs();
            case "Coin/adReward": return adReward();
            case "Coin/consumePurchase": return consumeCoins();
            case "Wallet/increaseBalance": return increaseBalance();
            case "Subscription/getPlans": return plans();
            case "Subscription/getCodeInfo": return codeInfo();
            case "Subscription/registerCode": return useCode();
            case "Subscription/subscribeByCoins": return subscribeBy(true);
            case "Subscription/subscribeByCredit": return subscribeBy(false);
            case "Subscription/consumePurchase": return consumeSubscription();
            case "Subscription/getCodes": return myCodes();
            case "Subscription/getInfo": return subscriptionInfo().toString();
            case "Subscription/getExpireDate": return subscriptionInfo().getString("expireDate");
            case "Notification/getList": return notifications();
            case "Chat/getMessages": return messages();
            case "Chat/sendMessage": return sendMessage();
            default: throw new Fail("invalid_method", "این درخواست شناخته نشد.");
        }
    }

    // ---------------------------------------------------------------- who is calling

    /** The signed-in caller, by the token. */
    private Store.User me() {
        Store.User user = s.byToken(token);
        if (user == null)
            throw new Fail("invalid_token", "ابتدا وارد حساب کاربری خود شوید.");
        return user;
    }

    /** The caller, or null for a guest. */
    private Store.User meOrGuest() {
        try {
            return me();
        } catch (Fail f) {
            return null;
        }
    }

    private String tokenOf(Store.User user) {
        return !token.isEmpty() && user == s.byToken(token) ? token : s.memberToken(user);
    }

    private JSONObject book(int id) {
        JSONObject book = s.books.get(id);
        if (book == null)
            throw new Fail("not_found", "این کتاب پیدا نشد.");
        return book;
    }

    private <T> List<T> page(List<T> all) {
        int count = Math.max(1, p.optInt("count", 20)), from = Math.max(0, p.optInt("page", 1) - 1) * count;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + count));
    }

    private static String md5Of(String password) {
        return password.matches("[0-9a-fA-F]{32}") ? password.toLowerCase(Locale.ROOT) : Pictures.md5(password);
    }

    // ---------------------------------------------------------------- OAuth2

    private JSONObject authorize() throws JSONException {
        Store.User user = s.byLogin(p.optString("username").trim());
        if (user == null || user.password.isEmpty() || !user.password.equalsIgnoreCase(p.optString("password")))
            throw new Fail("invalid_grant", "نام کاربری یا رمز عبور درست نیست.");
        session.userId = user.id;
        return s.userJson(user, s.issueToken(user));
    }

    private JSONObject register() throws JSONException {
        if (p.optInt("parent_id") > 0)
            return addChild();
        String username = p.optString("username").trim(), mobile = p.optString("mobile", username).trim();
        if (username.isEmpty())
            username = mobile;
        String code = p.optString("verify_code");
        if (!s.verified.contains(mobile) && (code.isEmpty() || !code.equals(s.pendingCodes.get(mobile))))
            throw new Fail("need_verify", "ابتدا شماره‌ی موبایل را با کد پیامک‌شده تأیید کنید.");
        if (s.byLogin(username) != null || s.byLogin(mobile) != null)
            throw new Fail("username_exists", "این نام کاربری پیش‌تر ثبت شده است.");
        if (p.optString("password").isEmpty())
            throw new Fail("invalid_password", "رمز عبور را وارد کنید.");
        Store.User user = s.newUser();
        user.username = username;
        user.mobile = mobile;
        user.password = md5Of(p.optString("password"));
        fill(user);
        s.verified.remove(mobile);
        s.pendingCodes.remove(mobile);
        session.userId = user.id;
        s.notify(user, "خوش آمدید", "حساب شما ساخته شد. کتاب‌های رایگان را همین حالا بخوانید.");
        return s.userJson(user, s.issueToken(user));
    }

    /**
     * A child joins the caller's family (the app sends no token here: the caller is the one who
     * signed in in this cookie session); the family's plan bounds how many children it may have.
     */
    private JSONObject addChild() throws JSONException {
        Store.User parent = token.isEmpty() ? s.users.get(session.userId) : me();
        if (parent == null)
            throw new Fail("invalid_token", "ابتدا وارد حساب کاربری خود شوید.");
        if (parent.parentId > 0 || parent.id != p.optInt("parent_id"))
            throw new Fail("access_denied", "فقط پدر یا مادر می‌تواند کودک اضافه کند.");
        JSONObject plan = s.activePlan(parent);
        if (plan == null)
            throw new Fail("need_subscription", "برای افزودن کودک باید اشتراک داشته باشید.");
        if (s.family(parent).size() - 1 >= plan.getInt("maxChildren"))
            throw new Fail("max_children", "اشتراک شما برای " + plan.getInt("maxChildren") + " کودک است.");
        if (p.optString("first_name").trim().isEmpty())
            throw new Fail("invalid_name", "نام کودک را وارد کنید.");
        Store.User child = s.newUser();
        child.parentId = parent.id;
        fill(child);
        return s.familyJson(parent, tokenOf(parent));
    }

    private void fill(Store.User user) {
        user.firstName = p.optString("first_name", user.firstName);
        user.lastName = p.optString("last_name", user.lastName);
        if (!p.optString("nick_name").isEmpty())
            user.nickName = p.optString("nick_name");
        if (!p.optString("birth_date").isEmpty())
            user.birthDate = p.optString("birth_date");
        user.pattern = p.optString("pattern", user.pattern);
        if (p.optInt("gender") > 0)
            user.gender = p.optInt("gender");
        String image = p.optString("image");
        if (image.isEmpty() || image.equals("null"))
            return;
        byte[] data = null;
        try {
            data = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
        } catch (IllegalArgumentException ignored) {
        }
        if (Pictures.read(data) != null) {
            s.avatars.put(user.id, data);
            user.image = s.url("files/avatar/" + user.id + "/" + s.nextId() + ".png");
        } else {
            user.image = image;
        }
    }

    private JSONObject edit() throws JSONException {
        Store.User caller = me(), user = s.users.get(p.optInt("user_id", caller.id));
        if (user == null || (user != caller && user.parentId != caller.id))
            throw new Fail("access_denied", "اجازه‌ی ویرایش این کاربر را ندارید.");
        String username = p.optString("username").trim();
        if (!username.isEmpty() && !username.equals(user.username)) {
            if (s.byLogin(username) != null)
                throw new Fail("username_exists", "این نام کاربری پیش‌تر ثبت شده است.");
            user.username = username;
        }
        if (!p.optString("password").isEmpty() && user.parentId == 0)
            user.password = md5Of(p.optString("password"));
        fill(user);
        return s.userJson(user, tokenOf(user));
    }

    private JSONObject changePass() throws JSONException {
        Store.User user = me();
        if (!user.password.equalsIgnoreCase(p.optString("old_pass")))
            throw new Fail("invalid_password", "رمز عبور فعلی درست نیست.");
        if (p.optString("new_pass").isEmpty())
            throw new Fail("invalid_password", "رمز عبور تازه را وارد کنید.");
        user.password = md5Of(p.optString("new_pass"));
        return new JSONObject().put("result", "success");
    }

    /** A new password goes to the user's mobile by SMS. */
    private JSONObject forgetPassword() throws JSONException {
        Store.User user = s.byLogin(p.optString("username").trim());
        if (user == null || user.mobile.isEmpty())
            throw new Fail("user_not_found", "کاربری با این شماره پیدا نشد.");
        String password = s.randomDigits(6);
        user.password = Pictures.md5(password);
        s.sms(user.mobile, password, "رمز عبور تازه‌ی شما: " + password);
        return new JSONObject().put("result", "success").put("password", password);
    }

    private JSONObject removeChild() throws JSONException {
        Store.User parent = me(), child = s.users.get(p.optInt("child"));
        if (child == null || child.parentId != parent.id)
            throw new Fail("access_denied", "این کودک در خانواده‌ی شما نیست.");
        s.users.remove(child.id);
        s.tokens.values().removeIf(id -> id == child.id);
        return new JSONObject().put("result", "true");
    }

    private JSONObject verify() throws JSONException {
        String mobile = p.optString("username").trim(), code = p.optString("verify_code");
        if (code.isEmpty() || !code.equals(s.pendingCodes.get(mobile)))
            throw new Fail("invalid_code", "کد تأیید درست نیست.");
        s.pendingCodes.remove(mobile);
        s.verified.add(mobile);
        return new JSONObject().put("result", "1");
    }

    private JSONObject registerCode() throws JSONException {
        String mobile = p.optString("mobile").trim();
        if (!mobile.matches("09\\d{9}"))
            throw new Fail("invalid_mobile", "شماره‌ی موبایل درست نیست.");
        if (s.byLogin(mobile) != null)
            throw new Fail("mobile_exists", "با این شماره پیش‌تر ثبت نام شده است؛ وارد شوید.");
        String code = s.randomDigits(5);
        s.pendingCodes.put(mobile, code);
        session.mobile = mobile;
        s.sms(mobile, code, "کد تأیید شما: " + code);
        return new JSONObject().put("code", s.randomHex(8)).put("sms_numbers", s.seed.getJSONArray("sms_numbers").toString());
    }

    /** Only the code is sent: it is matched to the mobile that this session asked a code for. */
    private JSONObject verifyRegisterCode() throws JSONException {
        String code = p.optString("verify_code").trim(), mobile = null;
        if (session.mobile != null && code.equals(s.pendingCodes.get(session.mobile)))
            mobile = session.mobile;
        if (mobile == null)
            return new JSONObject().put("result", "0").put("mobile", "");
        s.pendingCodes.remove(mobile);
        s.verified.add(mobile);
        return new JSONObject().put("result", "1").put("mobile", mobile);
    }

    private boolean uploadLog(byte[] file) throws JSONException {
        if (file == null)
            throw new Fail("no_file", "پرونده‌ای فرستاده نشد.");
        Store.User user = meOrGuest();
        s.uploadedLogs.add(new JSONObject().put("user_id", user == null ? 0 : user.id).put("size", file.length)
                .put("text", new String(file, 0, Math.min(file.length, 65536), StandardCharsets.UTF_8)));
        return true;
    }

    // ---------------------------------------------------------------- library and reading

    private JSONArray themes() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject theme : s.themes.values())
            list.put(s.themeJson(theme));
        return list;
    }

    private boolean deviceInfo() throws JSONException {
        Store.User user = meOrGuest();
        s.devices.add(new JSONObject(p.toString()).put("user_id", user == null ? 0 : user.id));
        return true;
    }

    private JSONArray slides() throws JSONException {
        JSONArray list = new JSONArray(), slides = s.seed.getJSONArray("slides");
        for (int i = 0; i < slides.length(); i++) {
            JSONObject slide = slides.getJSONObject(i);
            list.put(new JSONObject().put("id", slide.getInt("id")).put("title", slide.getString("title"))
                    .put("tagId", String.valueOf(slide.getInt("tag"))).put("imageUrl", s.url("files/slide/" + slide.getInt("id") + ".png")));
        }
        return list;
    }

    private JSONArray categories() throws JSONException {
        JSONArray list = new JSONArray();
        for (int id : s.children.getOrDefault(p.optInt("parent_id"), Collections.emptyList()))
            list.put(s.blockJson(s.blocks.get(id), true));
        return list;
    }

    private JSONArray books(List<Integer> ids) throws JSONException {
        JSONArray list = new JSONArray();
        for (int id : page(ids))
            list.put(s.bookJson(s.books.get(id)));
        return list;
    }

    private JSONArray blockBooks() throws JSONException {
        JSONObject block = s.blocks.get(p.optInt("block_id", -1));
        if (block == null)
            throw new Fail("not_found", "این فهرست پیدا نشد.");
        List<Integer> ids = new ArrayList<>();
        JSONArray books = block.optJSONArray("books");
        for (int i = 0; books != null && i < books.length(); i++)
            ids.add(books.getInt(i));
        return books(ids);
    }

    /** Keyword in name, description, writer, publisher or tags; tag ids (any of them) and age ids (any range) from the CSV. */
    private JSONArray search() throws JSONException {
        String keyword = p.optString("keyword").trim().toLowerCase(Locale.ROOT);
        List<Integer> tags = new ArrayList<>(), ages = new ArrayList<>();
        for (String id : p.optString("tags").split(","))
            if (id.trim().matches("\\d+"))
                (s.ages.containsKey(Integer.parseInt(id.trim())) ? ages : tags).add(Integer.parseInt(id.trim()));
        List<Integer> found = new ArrayList<>();
        for (JSONObject book : s.books.values()) {
            JSONArray bookTags = book.getJSONArray("tags"), age = book.getJSONArray("age");
            StringBuilder text = new StringBuilder(book.getString("name") + " " + book.optString("description") + " "
                    + s.name(s.writers, book.optInt("writer")) + " " + s.name(s.publishers, book.optInt("publisher")));
            boolean tagHit = tags.isEmpty(), ageHit = ages.isEmpty();
            for (int i = 0; i < bookTags.length(); i++) {
                tagHit |= tags.contains(bookTags.getInt(i));
                text.append(' ').append(s.tags.get(bookTags.getInt(i)).getString("text"));
            }
            for (int id : ages)
                ageHit |= age.getInt(0) < s.ages.get(id).getInt("max") && age.getInt(1) > s.ages.get(id).getInt("min");
            if (tagHit && ageHit && text.toString().toLowerCase(Locale.ROOT).contains(keyword)
                    && matches(p.optString("writer_id"), book.optInt("writer")) && matches(p.optString("publisher_id"), book.optInt("publisher")))
                found.add(book.getInt("id"));
        }
        return books(found);
    }

    private static boolean matches(String wanted, int id) {
        return !wanted.matches("\\d+") || Integer.parseInt(wanted) == id;
    }

    /** Ages and tags; an age range is selected for a child of that age, a tag for the tags of the books the user likes. */
    private JSONObject preferences() throws JSONException {
        Store.User user = meOrGuest();
        int age = -1;
        if (user != null && user.birthDate.matches("\\d{4}\\D.*"))
            age = Integer.parseInt(Pictures.jalali(System.currentTimeMillis()).substring(0, 4)) - Integer.parseInt(user.birthDate.substring(0, 4));
        JSONArray ages = new JSONArray(), tags = new JSONArray();
        for (JSONObject range : s.ages.values())
            ages.put(new JSONObject().put("id", range.getInt("id")).put("title", range.getString("title"))
                    .put("selected", age >= range.getInt("min") && age < range.getInt("max")));
        for (JSONObject tag : s.tags.values()) {
            boolean liked = false;
            for (int id : user == null ? Collections.<Integer>emptySet() : user.likes) {
                JSONArray bookTags = s.books.get(id).getJSONArray("tags");
                for (int i = 0; i < bookTags.length(); i++)
                    liked |= bookTags.getInt(i) == tag.getInt("id");
            }
            tags.put(new JSONObject().put("id", tag.getInt("id")).put("text", tag.getString("text")).put("selected", liked));
        }
        return new JSONObject().put("age", ages).put("tags", tags);
    }

    /** Newest first, each as {product: Book}. */
    private JSONArray productList(List<Integer> ids) throws JSONException {
        Collections.reverse(ids);
        JSONArray list = new JSONArray();
        for (int id : page(ids))
            list.put(new JSONObject().put("product", s.bookJson(s.books.get(id))));
        return list;
    }

    private void touch(Store.User user, int bookId) {
        user.recent.remove(bookId);
        user.recent.put(bookId, System.currentTimeMillis());
    }

    /** A free book is open to all; the others need a running subscription of the reader's family. */
    private boolean readable(JSONObject book, Store.User user) {
        return book.optBoolean("free") || s.subscribed(user);
    }

    private JSONObject details() throws JSONException {
        JSONObject book = book(p.optInt("book_id"));
        Store.User user = meOrGuest();
        if (!readable(book, user))
            throw new Fail("need_subscription", "برای خواندن این کتاب باید اشتراک داشته باشید.");
        if (user != null)
            touch(user, book.getInt("id"));
        return s.bookDetailsJson(book, user);
    }

    private boolean like() {
        Store.User user = me();
        int id = book(p.optInt("book_id")).optInt("id");
        user.likes.remove(id);
        if (p.optBoolean("like"))
            user.likes.add(id);
        return true;
    }

    private boolean bookmark() {
        Store.User user = me();
        user.bookmarks.put(book(p.optInt("book_id")).optInt("id"), p.optInt("page"));
        return true;
    }

    private Store.ReadLog today(Store.User user, int bookId) {
        String date = Pictures.jalali(System.currentTimeMillis());
        for (Store.ReadLog log : user.logs)
            if (log.bookId == bookId && log.date.equals(date))
                return log;
        Store.ReadLog log = new Store.ReadLog();
        log.date = date;
        log.bookId = bookId;
        user.logs.add(log);
        return log;
    }

    /** Each page read the first time is a point. */
    private boolean readPages() throws JSONException {
        Store.User user = me();
        JSONArray pages = p.optJSONArray("pages");
        for (int i = 0; pages != null && i < pages.length(); i++) {
            int id = pages.getInt(i), bookId = id / 100;
            JSONObject book = s.books.get(bookId);
            if (book == null || id % 100 < 1 || id % 100 > book.getInt("pages") || !readable(book, user))
                continue;
            if (user.readPages.add(id))
                user.score++;
            today(user, bookId).last = System.currentTimeMillis();
            touch(user, bookId);
        }
        return true;
    }

    private boolean readTime() throws JSONException {
        Store.User user = me();
        JSONArray items = p.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!s.books.containsKey(item.optInt("book_id")))
                continue;
            Store.ReadLog log = today(user, item.optInt("book_id"));
            log.seconds += Math.max(0, item.optInt("read_time"));
            log.last = System.currentTimeMillis();
            touch(user, log.bookId);
        }
        return true;
    }

    private JSONObject finish() throws JSONException {
        Store.User user = me();
        JSONObject book = book(p.optInt("book_id")), badge = s.seed.getJSONObject("finish_badge");
        if (!readable(book, user))
            throw new Fail("need_subscription", "برای خواندن این کتاب باید اشتراک داشته باشید.");
        boolean first = user.finished.add(book.getInt("id"));
        if (first)
            user.score += badge.getInt("points");
        String description = first ? "کتاب «" + book.getString("name") + "» را تا آخر خواندی و " + badge.getInt("points") + " امتیاز گرفتی."
                : "کتاب «" + book.getString("name") + "» را دوباره تا آخر خواندی.";
        return new JSONObject().put("result", true).put("point", new JSONObject().put("title", badge.getString("title")).put("description", description));
    }

    /** A member's reading, newest day first; a parent may read the logs of the family's children. */
    private JSONArray readLogs() throws JSONException {
        Store.User caller = me(), user = s.users.get(p.optInt("user_id", caller.id));
        if (user == null || (user != caller && user.parentId != caller.id))
            throw new Fail("access_denied", "گزارش این کاربر در دسترس شما نیست.");
        List<Store.ReadLog> logs = new ArrayList<>(user.logs);
        logs.sort(Comparator.comparing((Store.ReadLog log) -> log.date).thenComparingLong(log -> log.last).reversed());
        JSONArray list = new JSONArray();
        for (Store.ReadLog log : page(logs)) {
            JSONObject book = s.books.get(log.bookId);
            int dayTotal = 0, read = 0, pages = book.getInt("pages");
            for (Store.ReadLog other : user.logs)
                dayTotal += other.date.equals(log.date) ? other.seconds : 0;
            for (int n = 1; n <= pages; n++)
                read += user.readPages.contains(log.bookId * 100 + n) ? 1 : 0;
            list.put(new JSONObject().put("id", log.bookId).put("name", book.getString("name"))
                    .put("imageUrl", s.url("files/cover/" + log.bookId + ".png")).put("date", log.date)
                    .put("time", String.valueOf(log.seconds)).put("totalTime", String.valueOf(dayTotal))
                    .put("readPercent", read * 100 / pages).put("totalPage", String.valueOf(pages)));
        }
        return list;
    }

    private JSONObject dashboard() throws JSONException {
        Store.User user = me();
        List<Integer> books = new ArrayList<>();
        for (int page : user.readPages)
            if (!books.contains(page / 100))
                books.add(page / 100);
        for (int id : user.finished)
            if (!books.contains(id))
                books.add(id);
        return new JSONObject().put("total_books", books.size()).put("total_pages", user.readPages.size())
                .put("leaderboard", new JSONObject().put("score", user.score));
    }

    // ---------------------------------------------------------------- points, coins, wallet, subscription

    private JSONObject gamification() throws JSONException {
        Store.User user = me(), head = s.head(user);
        return new JSONObject().put("point", user.score).put("coin", head.coins).put("wallet", head.wallet);
    }

    private JSONObject leaderBoard() throws JSONException {
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : s.users.values())
            if (user.score > 0)
                users.add(user);
        users.sort(Comparator.comparingInt((Store.User user) -> -user.score).thenComparingInt(user -> user.id));
        JSONArray members = new JSONArray();
        int rank = (Math.max(1, p.optInt("page", 1)) - 1) * Math.max(1, p.optInt("count", 20));
        for (Store.User user : page(users))
            members.put(new JSONObject().put("avatar", user.image.startsWith("http") ? user.image : s.url("files/avatar/" + user.id + ".png"))
                    .put("fullName", (user.firstName + " " + user.lastName).trim()).put("rank", ++rank).put("score", user.score));
        return new JSONObject().put("leaderboard_info", new JSONObject().put("title", s.seed.getString("leaderboard_title")))
                .put("top_member", new JSONObject().put("members", members));
    }

    private JSONArray packs() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject pack : s.packs.values())
            list.put(s.packJson(pack));
        return list;
    }

    private boolean adReward() {
        Store.User head = s.head(me());
        if (p.optInt("reward") <= 0)
            throw new Fail("invalid_reward", "جایزه‌ای برای این تبلیغ نیست.");
        head.coins += p.optInt("reward");
        return true;
    }

    /**
     * A store purchase made by this user (payload prefix + user id) and confirmed by the store: true
     * once it is credited, false when it was credited before (a purchase is not credited twice).
     */
    private boolean storePurchase(String prefix, Store.User user) {
        if (!p.optString("payload").equals(prefix + user.id))
            throw new Fail("invalid_purchase", "این خرید از آنِ این حساب نیست.");
        if (!AppStore.confirms(p.optString("sku"), p.optString("token")))
            throw new Fail("unpaid_purchase", "فروشگاه این خرید را تأیید نکرد.");
        return s.purchases.add(p.optString("token"));
    }

    private Object consumeCoins() {
        Store.User user = me();
        JSONObject pack = null;
        for (JSONObject item : s.packs.values())
            pack = item.optString("sku").equals(p.optString("sku")) ? item : pack;
        if (pack == null)
            return false;
        if (storePurchase("coin_pack_", user)) {
            s.head(user).coins += pack.optInt("coinCount");
            s.notify(s.head(user), "سکه‌ها رسید", pack.optInt("coinCount") + " سکه به حساب شما افزوده شد.");
        }
        return true;
    }

    private JSONObject plan() {
        JSONObject plan = s.plans.get(p.optInt("subscription_id"));
        if (plan == null)
            throw new Fail("not_found", "این اشتراک پیدا نشد.");
        return plan;
    }

    private Object consumeSubscription() {
        Store.User user = me();
        JSONObject plan = null;
        for (JSONObject item : s.plans.values())
            plan = item.optString("sku").equals(p.optString("sku")) ? item : plan;
        if (plan == null)
            return false;
        if (storePurchase("subscription_", user)) {
            if (p.optBoolean("generate_code")) {
                Store.Code code = new Store.Code();
                code.code = s.randomDigits(10);
                code.ownerId = s.head(user).id;
                code.planId = plan.optInt("id");
                code.expires = System.currentTimeMillis() + 365 * Store.DAY;
                s.codes.put(code.code, code);
            } else {
                s.subscribe(user, plan);
            }
        }
        return true;
    }

    private boolean subscribeBy(boolean coins) {
        Store.User head = s.head(me());
        JSONObject plan = plan();
        int price = plan.optInt("price");
        if ((coins ? head.coins : head.wallet) < price)
            throw new Fail(coins ? "not_enough_coins" : "not_enough_credit",
                    coins ? "سکه‌های شما برای این اشتراک کافی نیست." : "اعتبار کیف پول شما برای این اشتراک کافی نیست.");
        if (coins)
            head.coins -= price;
        else
            head.wallet -= price;
        s.subscribe(head, plan);
        return true;
    }

    private JSONArray plans() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject plan : s.plans.values())
            list.put(s.planJson(plan));
        return list;
    }

    private Store.Code activeCode() {
        Store.Code code = s.codes.get(p.optString("code").trim());
        return code != null && s.codeStatus(code) == 0 ? code : null;
    }

    private Object codeInfo() throws JSONException {
        Store.Code code = activeCode();
        return code == null ? JSONObject.NULL : s.planJson(s.plans.get(code.planId));
    }

    private boolean useCode() {
        Store.User user = me();
        Store.Code code = activeCode();
        if (code == null)
            throw new Fail("invalid_code", "این کد درست نیست یا پیش‌تر به کار رفته است.");
        code.status = 1;
        s.subscribe(user, s.plans.get(code.planId));
        return true;
    }

    private JSONArray myCodes() throws JSONException {
        int owner = s.head(me()).id;
        List<Store.Code> mine = new ArrayList<>();
        for (Store.Code code : s.codes.values())
            if (code.ownerId == owner)
                mine.add(code);
        JSONArray list = new JSONArray();
        for (Store.Code code : page(mine))
            list.put(s.codeJson(code));
        return list;
    }

    private JSONObject subscriptionInfo() throws JSONException {
        Store.User head = s.head(me());
        return new JSONObject().put("expireDate", head.subscribedUntil == 0 ? "" : Pictures.jalali(head.subscribedUntil))
                .put("isExpired", !s.subscribed(head));
    }

    /** The payment service's page that the app opens; it is a stand-in and pays nothing. */
    private JSONObject increaseBalance() throws JSONException {
        Store.User user = me();
        if (p.optInt("amount") <= 0)
            throw new Fail("invalid_amount", "مبلغ را وارد کنید.");
        int id = s.nextId();
        s.payments.put(id, new JSONObject().put("user_id", user.id).put("amount", p.optInt("amount")).put("paid", false));
        return new JSONObject().put("url", s.url("payment/wallet/" + id));
    }

    // ---------------------------------------------------------------- inbox and support chat

    private JSONArray notifications() {
        List<JSONObject> list = new ArrayList<>(me().notifications);
        Collections.reverse(list);
        return new JSONArray(page(list));
    }

    /** The user's talk with support: the newest page (after start_id), oldest first. */
    private JSONArray messages() throws JSONException {
        Store.User user = me();
        if (!p.optString("group_id").equals(SUPPORT_GROUP))
            throw new Fail("not_found", "این گروه پیدا نشد.");
        List<Store.Message> newer = new ArrayList<>();
        for (Store.Message message : user.chat)
            if (message.id > p.optInt("start_id"))
                newer.add(0, message);
        List<Store.Message> shown = new ArrayList<>(page(newer));
        Collections.reverse(shown);
        JSONArray list = new JSONArray();
        for (Store.Message message : shown)
            list.put(s.messageJson(message));
        return list;
    }

    private JSONObject sendMessage() throws JSONException {
        Store.User user = me();
        if (!p.optString("group_id").equals(SUPPORT_GROUP))
            throw new Fail("not_found", "این گروه پیدا نشد.");
        if (p.optString("message").trim().isEmpty())
            throw new Fail("empty_message", "پیام خالی است.");
        return new JSONObject().put("message_id", s.message(user, user.id, p.optString("message")).id);
    }
}
