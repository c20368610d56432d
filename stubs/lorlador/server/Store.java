// Stand-in for the app's backend (part of the replacement server): its in-memory state, seeded from
// the catalogue file seed.json beside it, and the JSON of each entity as the app reads it.
package lorlador.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long DAY = 24L * 3600 * 1000;
    static final int SUPPORT_ID = 0;

    /** A user: a parent (family head) or a child (parentId set). Coins, wallet, subscription and codes belong to the head. */
    static final class User {
        final int id;
        int parentId, gender = 1, score, coins, wallet, planId;
        String username = "", password = "", firstName = "", lastName = "", nickName = "", mobile = "",
                birthDate = "", pattern = "", image = "";
        long subscribedUntil;
        String memberToken;
        final LinkedHashSet<Integer> likes = new LinkedHashSet<>();
        final Map<Integer, Integer> bookmarks = new HashMap<>();
        final Set<Integer> readPages = new HashSet<>(), finished = new HashSet<>();
        final LinkedHashMap<Integer, Long> recent = new LinkedHashMap<>();
        final List<ReadLog> logs = new ArrayList<>();
        final List<JSONObject> notifications = new ArrayList<>();
        final List<Message> chat = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    /** What one user read of one book on one day. */
    static final class ReadLog {
        String date;
        int bookId, seconds;
        long last;
    }

    static final class Message {
        int id, publisherId, status = 1;
        String body, time;
    }

    /** A subscription code bought to give away; status 0 active, 1 used, 2 expired. */
    static final class Code {
        String code;
        int ownerId, planId, status;
        long expires;
    }

    /** The cookie session: who signed in and which mobile waits for its SMS code. */
    static final class Session {
        int userId;
        String mobile;
    }

    final String root;
    final JSONObject seed;
    final Map<Integer, JSONObject> books = new LinkedHashMap<>(), blocks = new LinkedHashMap<>(), plans = new LinkedHashMap<>(),
            packs = new LinkedHashMap<>(), tags = new LinkedHashMap<>(), ages = new LinkedHashMap<>(),
            writers = new HashMap<>(), publishers = new HashMap<>(), themes = new LinkedHashMap<>();
    final Map<Integer, List<Integer>> children = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> pendingCodes = new HashMap<>(), lastSms = new HashMap<>();
    final Set<String> verified = new HashSet<>(), purchases = new HashSet<>();
    final Map<String, Code> codes = new LinkedHashMap<>();
    final Map<Integer, JSONObject> payments = new HashMap<>();
    final List<JSONObject> devices = new ArrayList<>(), uploadedLogs = new ArrayList<>();
    final Map<Integer, byte[]> avatars = new HashMap<>();
    byte[] apk;
    int apkVersion;
    boolean apkForced;
    private int nextUser = 1001, nextId = 1;
    private final SecureRandom random = new SecureRandom();

    Store(String root, Path seedFile) throws Exception {
        this.root = root;
        seed = new JSONObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        index(seed.getJSONArray("books"), books);
        index(seed.getJSONArray("plans"), plans);
        index(seed.getJSONArray("coin_packs"), packs);
        index(seed.getJSONArray("tags"), tags);
        index(seed.getJSONArray("ages"), ages);
        index(seed.getJSONArray("writers"), writers);
        index(seed.getJSONArray("publishers"), publishers);
        index(seed.getJSONArray("themes"), themes);
        addBlocks(0, seed.getJSONArray("blocks"));
    }

    private static void index(JSONArray items, Map<Integer, JSONObject> into) throws JSONException {
        for (int i = 0; i < items.length(); i++)
            into.put(items.getJSONObject(i).getInt("id"), items.getJSONObject(i));
    }

    private void addBlocks(int parent, JSONArray items) throws JSONException {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject block = items.getJSONObject(i);
            blocks.put(block.getInt("id"), block);
            ids.add(block.getInt("id"));
            if (block.has("blocks"))
                addBlocks(block.getInt("id"), block.getJSONArray("blocks"));
        }
        children.put(parent, ids);
    }

    // ---------------------------------------------------------------- users, tokens, messages

    synchronized int nextId() {
        return nextId++;
    }

    User newUser() {
        User user = new User(nextUser++);
        users.put(user.id, user);
        return user;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++)
            sb.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        return sb.toString();
    }

    String issueToken(User user) {
        String token = randomHex(16);
        tokens.put(token, user.id);
        return token;
    }

    /** The token a family member is reached with when the parent switches to it. */
    String memberToken(User user) {
        if (user.memberToken == null)
            user.memberToken = issueToken(user);
        return user.memberToken;
    }

    User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byLogin(String name) {
        for (User user : users.values())
            if (!name.isEmpty() && (name.equals(user.username) || name.equals(user.mobile)))
                return user;
        return null;
    }

    User head(User user) {
        return user.parentId > 0 && users.containsKey(user.parentId) ? users.get(user.parentId) : user;
    }

    List<User> family(User head) {
        List<User> list = new ArrayList<>();
        list.add(head);
        for (User user : users.values())
            if (user.parentId == head.id)
                list.add(user);
        return list;
    }

    boolean subscribed(User user) {
        return user != null && head(user).subscribedUntil > System.currentTimeMillis();
    }

    /** The plan of a family's running subscription (the one with most children of those bought), or null. */
    JSONObject activePlan(User head) {
        return head.subscribedUntil > System.currentTimeMillis() ? plans.get(head.planId) : null;
    }

    void subscribe(User user, JSONObject plan) {
        User head = head(user);
        JSONObject current = activePlan(head);
        if (current == null || plan.optInt("maxChildren") > current.optInt("maxChildren"))
            head.planId = plan.optInt("id");
        head.subscribedUntil = Math.max(System.currentTimeMillis(), head.subscribedUntil) + plan.optInt("days") * DAY;
        notify(head, "اشتراک فعال شد", plan.optString("title") + " تا " + Pictures.jalali(head.subscribedUntil) + " برای خانواده‌ی شما فعال است.");
    }

    void notify(User user, String title, String text) {
        try {
            user.notifications.add(new JSONObject().put("id", nextId()).put("title", title).put("text", text)
                    .put("htmlText", text).put("type", 1).put("service", "system").put("seen", false)
                    .put("createDate", System.currentTimeMillis()).put("archived", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SMS gateway's stand-in: the text goes to the log and the code is kept for the mobile. */
    void sms(String mobile, String code, String text) {
        lastSms.put(mobile, code);
        System.out.println("[sms to " + mobile + "] " + text);
    }

    Message message(User owner, int publisherId, String body) {
        Message message = new Message();
        message.id = nextId();
        message.publisherId = publisherId;
        message.body = body;
        message.time = Pictures.jalali(System.currentTimeMillis()) + " " + new SimpleDateFormat("HH:mm").format(new Date());
        owner.chat.add(message);
        return message;
    }

    // ---------------------------------------------------------------- entity JSON

    String url(String path) {
        return root + path;
    }

    JSONObject userJson(User user, String token) throws JSONException {
        boolean complete = !user.firstName.trim().isEmpty() && !user.lastName.trim().isEmpty();
        return new JSONObject().put("access_token", token).put("token_type", "bearer").put("user_id", user.id)
                .put("username", user.username).put("password", user.password).put("first_edit", complete ? 0 : 1)
                .put("pattern", user.pattern).put("first_name", user.firstName).put("last_name", user.lastName)
                .put("image", user.image).put("birth_date", user.birthDate).put("gender", user.gender)
                .put("nick_name", user.nickName).put("mobile", user.mobile).put("parent_id", user.parentId);
    }

    /** The caller's login fields plus family_info, every member with its own token. */
    JSONObject familyJson(User caller, String token) throws JSONException {
        JSONArray members = new JSONArray();
        for (User member : family(head(caller)))
            members.put(userJson(member, member == caller ? token : memberToken(member)));
        return userJson(caller, token).put("family_info", members);
    }

    String name(Map<Integer, JSONObject> of, int id) {
        JSONObject item = of.get(id);
        return item == null ? "" : item.optString("name");
    }

    JSONObject bookJson(JSONObject book) throws JSONException {
        int id = book.getInt("id");
        JSONArray age = book.getJSONArray("age");
        return new JSONObject().put("id", id).put("name", book.getString("name"))
                .put("imageUrl", url("files/cover/" + id + ".png")).put("isFree", book.optBoolean("free"))
                .put("isAudio", book.optBoolean("audio")).put("writer", name(writers, book.optInt("writer")))
                .put("writer_id", book.optInt("writer")).put("publisher", name(publishers, book.optInt("publisher")))
                .put("publisher_id", book.optInt("publisher")).put("ageFrom", age.getInt(0)).put("ageTo", age.getInt(1))
                .put("description", book.optString("description")).put("pageCount", book.getInt("pages"));
    }

    JSONObject bookDetailsJson(JSONObject book, User user) throws JSONException {
        int id = book.getInt("id");
        boolean audio = book.optBoolean("audio");
        JSONArray pages = new JSONArray();
        for (int n = 1; n <= book.getInt("pages"); n++)
            pages.put(new JSONObject().put("id", id * 100 + n).put("number", n).put("url", url("files/page/" + id + "/" + n))
                    .put("sound_url", audio ? url("files/audio/" + id + "/" + n + ".wav") : ""));
        return bookJson(book).put("pages", pages).put("isFavorite", user != null && user.likes.contains(id))
                .put("bookmark", user == null ? 0 : user.bookmarks.getOrDefault(id, 0))
                .put("audioUrl", audio ? url("files/audio/" + id + "/0.wav") : "");
    }

    JSONObject blockJson(JSONObject block, boolean withChildren) throws JSONException {
        int id = block.getInt("id");
        List<Integer> kids = children.getOrDefault(id, new ArrayList<>());
        JSONArray images = new JSONArray();
        JSONArray bookIds = block.optJSONArray("books");
        for (int i = 0; bookIds != null && i < bookIds.length() && i < 3; i++)
            images.put(url("files/cover/" + bookIds.getInt(i) + ".png"));
        JSONObject json = new JSONObject().put("id", id).put("text", block.getString("text")).put("hasBlocks", !kids.isEmpty())
                .put("checked", false).put("imageUrl", url("files/block/" + id + ".png")).put("imageList", images)
                .put("type", block.optInt("type"));
        if (withChildren) {
            JSONArray list = new JSONArray();
            for (int kid : kids)
                list.put(blockJson(blocks.get(kid), false));
            json.put("blocks", list);
        }
        return json;
    }

    JSONObject planJson(JSONObject plan) throws JSONException {
        return new JSONObject().put("id", plan.getInt("id")).put("title", plan.getString("title")).put("price", plan.getInt("price"))
                .put("days", plan.getInt("days")).put("maxChildren", plan.getInt("maxChildren")).put("skuId", plan.getString("sku"))
                .put("link", url("payment/plan/" + plan.getInt("id"))).put("isOffer", plan.optBoolean("isOffer"));
    }

    JSONObject codeJson(Code code) throws JSONException {
        return new JSONObject().put("code", code.code).put("status", codeStatus(code)).put("expireDate", Pictures.jalali(code.expires))
                .put("subscription", planJson(plans.get(code.planId)));
    }

    int codeStatus(Code code) {
        return code.status == 0 && code.expires < System.currentTimeMillis() ? 2 : code.status;
    }

    JSONObject packJson(JSONObject pack) throws JSONException {
        return new JSONObject().put("id", pack.getInt("id")).put("price", pack.getInt("price")).put("skuId", pack.getString("sku"))
                .put("link", url("payment/coins/" + pack.getInt("id"))).put("imageUrl", url("files/coin/" + pack.getInt("id") + ".png"))
                .put("coinCount", pack.getInt("coinCount"));
    }

    JSONObject messageJson(Message message) throws JSONException {
        return new JSONObject().put("group_id", 1138).put("message_id_pk", message.id).put("publisher_id", message.publisherId)
                .put("mess_body", message.body).put("mess_datetime", message.time).put("mess_status", message.status);
    }

    JSONObject themeJson(JSONObject theme) throws JSONException {
        int id = theme.getInt("id");
        JSONObject json = new JSONObject(theme.toString()).put("thumbnailUrl", url("files/theme/" + id + "/thumbnail.png"))
                .put("appBackground", url("files/theme/" + id + "/background.png"));
        for (String tab : new String[]{"Profile", "Gamification", "Library", "Search", "MyLibrary", "Setting"})
            json.put("tabIcon" + tab, url("files/theme/" + id + "/tab" + tab + ".png"));
        return json;
    }
}
