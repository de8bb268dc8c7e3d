// Replacement for the centre's backend, which can't be had here: a small in-memory HTTP server on
// 127.0.0.1 answering every endpoint the app calls under /cmspages, with the feeds of one made-up
// centre read from stubs/backend/data (path relative to the project root).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Backend {
    private static final String KEY = "ampdemo01";
    private static final String COOKIE = "ASP.NET_SessionId";
    private static final File DATA = new File("stubs/backend/data");
    private static final String[] PROFILE = {"firstname", "lastname", "address", "country", "dob", "email", "gender",
            "mobile", "postcode", "profilepic", "state", "suburb", "title"};
    private static Backend instance;

    /** A user account; fields and sets as the user calls left them. */
    public static class Account {
        public final int id;
        public String email;
        public String password;
        public String type;
        public String deviceId;
        /** firstname, lastname, title, dob, gender, mobile, address, suburb, state, postcode, profilepic. */
        public final Map<String, String> profile = new HashMap<>();
        public final Set<String> favourites = new LinkedHashSet<>();
        public final Set<String> subscriptions = new LinkedHashSet<>();
        public final Set<String> interests = new LinkedHashSet<>();
        public final Set<String> socialMediaTypes = new LinkedHashSet<>();
        /** Social network type (e.g. "facebook.ios") to the user's name and id there. */
        public final Map<String, String> socialUsernames = new HashMap<>();
        public final Map<String, String> socialIds = new HashMap<>();
        public final Map<String, String> surveyAnswers = new LinkedHashMap<>();
        public final List<Notification> notifications = new ArrayList<>();
        public byte[] picture;
        public int passwordResets;

        Account(int id) {
            this.id = id;
        }
    }

    public static class Notification {
        public final String id;
        public final String subject;
        public final String body;
        public boolean read;

        Notification(String id, String subject, String body) {
            this.id = id;
            this.subject = subject;
            this.body = body;
        }
    }

    /** One feedback submission: its text parts by name, and the photo (upload1) when sent. */
    public static class Feedback {
        public final Map<String, String> parts;
        public final byte[] photo;

        Feedback(Map<String, String> parts, byte[] photo) {
            this.parts = parts;
            this.photo = photo;
        }
    }

    private final String base;
    private final String centreFeed;
    private final String storeFeed;
    private final String categoriesFeed;
    private final Document centre;
    private final Document stores;
    private final Document content;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();

    /** The paths (as "/mobilestorefeed.aspx") that answer 503 while listed, as when that part of the backend is down. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();

    /** The paths that answer with this XML instead while listed, as when the centre's data changes. */
    public final Map<String, String> replies = new ConcurrentHashMap<>();

    /** The path and query of every request, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /** Starts the server once per JVM and points amp.api.url and amp.maps.url at it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                instance = new Backend("http://127.0.0.1:" + server.getAddress().getPort() + "/cmspages");
                server.createContext("/cmspages", instance::handle);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException("Backend did not start", e);
            }
            System.setProperty("amp.api.url", instance.base);
            System.setProperty("amp.maps.url", instance.base);
        }
        return instance;
    }

    private Backend(String base) throws Exception {
        this.base = base;
        centreFeed = data("centre.xml");
        storeFeed = data("stores.xml");
        categoriesFeed = data("contentcategories.xml");
        centre = parse(centreFeed);
        stores = parse(storeFeed);
        content = parse(data("content.xml"));
    }

    public synchronized List<Feedback> getFeedback() {
        return new ArrayList<>(feedback);
    }

    /** The account with this email, or null. */
    public synchronized Account getUser(String email) {
        for (Account account : accounts) {
            if (account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            requests.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath().substring("/cmspages".length()).toLowerCase(Locale.ROOT);
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new HashMap<>();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("multipart/form-data")) {
                multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
            } else {
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            route(exchange, path, params, files);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.close();
    }

    private void route(HttpExchange exchange, String path, Map<String, String> params, Map<String, byte[]> files) throws Exception {
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(path));
            return;
        }
        if (path.startsWith("/profilepics/")) {
            Account account = accountWithId(path.substring(13, path.indexOf('-')));
            send(exchange, account == null ? 404 : 200, "image/jpeg", account == null ? new byte[0] : account.picture);
            return;
        }
        if (path.equals("/content.aspx")) {
            page(exchange, params.get("id"), params.get("type"));
            return;
        }
        if (path.equals("/centremap.zip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("centre.map"));
                zip.write(Files.readAllBytes(new File(DATA, "centre.map").toPath()));
            }
            send(exchange, 200, "application/zip", bytes.toByteArray());
            return;
        }
        if (!KEY.equals(params.get("key"))) {
            send(exchange, 404, "text/plain", "Unknown centre".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (down.contains(path)) {
            send(exchange, 503, "text/plain", "Down".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (replies.containsKey(path)) {
            send(exchange, 200, "text/xml; charset=utf-8", replies.get(path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String reply = "";
        switch (path) {
            case "/mobilecentrefeed.aspx":
                send(exchange, 200, "text/xml; charset=utf-8", centreFeed.getBytes(StandardCharsets.UTF_8));
                return;
            case "/mobilestorefeed.aspx":
                send(exchange, 200, "text/xml; charset=utf-8", storeFeed.getBytes(StandardCharsets.UTF_8));
                return;
            case "/mobilecontentcategories.aspx":
                send(exchange, 200, "text/xml; charset=utf-8", categoriesFeed.getBytes(StandardCharsets.UTF_8));
                return;
            case "/mobilesearchfeed.aspx":
                reply = "<searchresults>" + search(params.get("search").toLowerCase(Locale.ROOT)) + "</searchresults>";
                break;
            case "/mobilecentremap.aspx":
                Element map = parse(new String(Files.readAllBytes(new File(DATA, "centre.map").toPath()), StandardCharsets.UTF_8)).getDocumentElement();
                reply = "<map><mapurl>" + base + "/centremap.zip</mapurl><version>" + map.getAttribute("version") + "</version></map>";
                break;
            case "/mobileusercreate.aspx":
                if (getUser(params.get("username")) != null) {
                    xml(exchange, 409, "<AMPShoppingCentre/>");
                    return;
                }
                signUp(params);
                break;
            case "/mobileusercheckemailaddress.aspx":
                reply = "<user><emailavailable>" + (getUser(params.get("username")) == null ? 1 : 0) + "</emailavailable></user>";
                break;
            case "/mobileauthenticate.aspx":
                Account account = login(params.get("username"), params.get("password"), params.get("type"));
                if (account == null) {
                    xml(exchange, 401, "<AMPShoppingCentre/>");
                    return;
                }
                account.deviceId = params.get("deviceId");
                String session = UUID.randomUUID().toString();
                sessions.put(session, account);
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; path=/");
                reply = "<results><result>" + ("1".equals(params.get("includeUser")) ? userXml(account) : "") + "</result></results>";
                break;
            case "/mobileuserforgotpassword.aspx":
                Account forgetful = getUser(params.get("username"));
                if (forgetful != null) {
                    forgetful.passwordResets++;
                }
                break;
            case "/mobilefeedback.aspx":
                feedback.add(new Feedback(params, files.get("upload1")));
                break;
            default:
                Account me = sessions.get(cookie(exchange));
                if (me == null) {
                    xml(exchange, 401, "<AMPShoppingCentre/>");
                    return;
                }
                reply = userCall(me, path, params, files);
                if (reply == null) {
                    xml(exchange, 404, "<AMPShoppingCentre/>");
                    return;
                }
        }
        xml(exchange, 200, "<AMPShoppingCentre>" + reply + "</AMPShoppingCentre>");
    }

    /** The calls made as the session's user; null for an unknown path. */
    private String userCall(Account me, String path, Map<String, String> params, Map<String, byte[]> files) {
        switch (path) {
            case "/mobileuserupdatefavourite.aspx":
                toggle(me.favourites, params.get("nodeid"));
                return "";
            case "/mobileuserupdatesubscription.aspx":
                toggle(me.subscriptions, params.get("nodeid"));
                return "";
            case "/mobileuserupdateinterest.aspx":
                toggle(me.interests, params.get("nodeid"));
                return "";
            case "/mobileuserupdatesocialnetworkused.aspx":
                toggle(me.socialMediaTypes, params.get("nodeId"));
                return "";
            case "/mobileuserupdatemainprofile.aspx":
                for (String field : PROFILE) {
                    if (params.containsKey(field) && !field.equals("email")) {
                        me.profile.put(field, params.get(field));
                    }
                }
                if (params.get("email") != null) {
                    me.email = params.get("email");
                }
                if (params.get("password") != null && !params.get("password").isEmpty()) {
                    me.password = params.get("password");
                }
                return "";
            case "/mobileuserupdateuploadprofilepicture.aspx":
                me.picture = files.get("profilepic");
                String url = base + "/profilepics/" + me.id + "-" + UUID.randomUUID() + ".jpg";
                me.profile.put("profilepic", url);
                return "<user><url>" + esc(url) + "</url></user>";
            case "/mobileusernotifications.aspx":
                StringBuilder notifications = new StringBuilder("<notifications>");
                for (Notification notification : me.notifications) {
                    notifications.append("<notification id=\"").append(notification.id).append("\" type=\"1\" subtype=\"1\" read=\"")
                            .append(notification.read ? 1 : 0).append("\"><subject>").append(esc(notification.subject))
                            .append("</subject><body>").append(esc(notification.body)).append("</body></notification>");
                    notification.read = true;
                }
                return notifications.append("</notifications>").toString();
            case "/mobileuserupdatesocialnetwork.aspx":
                me.socialUsernames.put(params.get("type"), params.get("socialusername"));
                me.socialIds.put(params.get("type"), params.get("socialid"));
                return "";
            case "/mobileuserupdatesignupquestions.aspx":
                me.surveyAnswers.put(params.get("questionid"), params.get("answerid"));
                return "";
            case "/mobileusersignincontent.aspx":
                return "<signinresults><url>" + base + "/content.aspx?type=event</url><title>Welcome back, "
                        + esc(me.profile.get("firstname")) + "</title></signinresults>";
            default:
                return null;
        }
    }

    private void signUp(Map<String, String> params) {
        Account account = new Account(accounts.size() + 1);
        account.email = params.get("username");
        account.password = params.get("password");
        account.type = params.get("type");
        account.profile.put("firstname", params.get("name"));
        if (!account.type.startsWith("website")) {
            account.socialUsernames.put(account.type, params.get("socialusername"));
            account.socialIds.put(account.type, account.password);
        }
        String centreName = text(centre.getDocumentElement(), "centre", "name");
        account.notifications.add(new Notification(account.id + "01", "Welcome to " + centreName,
                "Thanks for joining. Save your favourite stores to hear about their offers."));
        account.notifications.add(new Notification(account.id + "02", "Complete your profile",
                "Add your details in Settings so we can tailor the offers you see."));
        accounts.add(account);
    }

    /** Website accounts sign in with email and password, social ones with their social name and id. */
    private Account login(String username, String password, String type) {
        for (Account account : accounts) {
            boolean match = type.startsWith("website")
                    ? account.email.equalsIgnoreCase(username) && account.password.equals(password)
                    : username.equals(account.socialUsernames.get(type)) && password.equals(account.socialIds.get(type));
            if (match) {
                return account;
            }
        }
        return null;
    }

    private String userXml(Account account) {
        StringBuilder xml = new StringBuilder("<user>");
        for (String field : PROFILE) {
            String value = field.equals("email") ? account.email : account.profile.get(field);
            if (value != null && !value.isEmpty()) {
                xml.append('<').append(field).append('>').append(esc(value)).append("</").append(field).append('>');
            }
        }
        int unseen = 0;
        for (Notification notification : account.notifications) {
            unseen += notification.read ? 0 : 1;
        }
        xml.append("<unseennotificationcount>").append(unseen).append("</unseennotificationcount>");
        xml.append(items("subscriptions", account.subscriptions, "subscriptions", "title", "title"));
        xml.append(items("interests", account.interests, "interests", "text", "text"));
        xml.append(items("socials", account.socialMediaTypes, "social_media_types", "title", "text"));
        return xml.append("</user>").toString();
    }

    /** The chosen ids as items of id and tag, the tag's text taken from the field of the centre feed's section. */
    private String items(String name, Set<String> ids, String section, String field, String tag) {
        StringBuilder xml = new StringBuilder("<" + name + ">");
        for (String id : ids) {
            String title = id;
            for (Element item : children((Element) centre.getElementsByTagName(section).item(0), "item")) {
                if (id.equals(text(item, "id"))) {
                    title = text(item, field);
                }
            }
            xml.append("<item><id>").append(esc(id)).append("</id><").append(tag).append('>').append(esc(title))
                    .append("</").append(tag).append("></item>");
        }
        return xml.append("</").append(name).append('>').toString();
    }

    /** Stores, articles, events and offers whose name or text contains the term. */
    private String search(String term) {
        StringBuilder results = new StringBuilder();
        for (Element store : elements(stores, "store")) {
            if (matches(term, store, "name", "description", "keywords")) {
                results.append(result(text(store, "name"), text(store, "id"), text(store, "url"), "store"));
            }
        }
        for (Element item : elements(content, "item")) {
            String type = text(item, "type");
            if ((type.equals("article") || type.equals("event")) && matches(term, item, "title", "text")) {
                results.append(result(text(item, "title"), text(item, "id"), base + "/content.aspx?id=" + text(item, "id"), type));
            }
        }
        for (Element offer : elements(stores, "offer")) {
            if (matches(term, offer, "title", "summary", "description")) {
                results.append(result(text(offer, "title"), text(offer, "id"), text(offer, "url"), "offer"));
            }
        }
        return results.toString();
    }

    private static boolean matches(String term, Element element, String... fields) {
        for (String field : fields) {
            String value = text(element, field);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(term)) {
                return true;
            }
        }
        return false;
    }

    private static String result(String title, String id, String url, String type) {
        return "<result><title>" + esc(title) + "</title><id>" + esc(id) + "</id><url>" + esc(url)
                + "</url><type>" + type + "</type></result>";
    }

    /** The web page of one entry of the data (by id), or the list of entries of one content type. */
    private void page(HttpExchange exchange, String id, String type) throws IOException {
        StringBuilder html = new StringBuilder("<html><body>");
        if (id != null) {
            Element entry = null;
            for (Document document : new Document[]{content, stores, centre}) {
                for (Element idElement : elements(document, "id")) {
                    if (id.equals(idElement.getTextContent())) {
                        entry = (Element) idElement.getParentNode();
                    }
                }
            }
            if (entry == null) {
                send(exchange, 404, "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String title = text(entry, "title") != null ? text(entry, "title") : text(entry, "name");
            String body = text(entry, "text") != null ? text(entry, "text")
                    : text(entry, "description") != null ? text(entry, "description") : text(entry, "body");
            html.append("<h1>").append(esc(title)).append("</h1><p>").append(esc(body)).append("</p>");
        } else {
            List<Element> entries = new ArrayList<>();
            for (Element item : elements(content, "item")) {
                if (text(item, "type").equals(type)) {
                    entries.add(item);
                }
            }
            if ("offer".equals(type)) {
                entries.addAll(elements(stores, "offer"));
            }
            for (Element entry : entries) {
                html.append("<p><a href=\"").append(base).append("/content.aspx?id=").append(esc(text(entry, "id"))).append("\">")
                        .append(esc(text(entry, "title"))).append("</a></p>");
            }
        }
        send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Account accountWithId(String id) {
        for (Account account : accounts) {
            if (String.valueOf(account.id).equals(id)) {
                return account;
            }
        }
        return null;
    }

    private static void toggle(Set<String> set, String id) {
        if (!set.remove(id)) {
            set.add(id);
        }
    }

    private static String cookie(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair[0].equals(COOKIE) && pair.length == 2) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** A small solid-colour picture, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.8f);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return values;
    }

    /** Splits a multipart body: parts with a file name go to files, the others to fields as text. */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : all.split(delimiter)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            byte[] value = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                files.put(name, value);
            } else {
                // Retrofit sends the int parts through the XML converter, as <integer>1</integer>
                String text = new String(value, StandardCharsets.UTF_8);
                fields.put(name, headers.contains("xml") ? text.replaceAll("<[^>]*>", "") : text);
            }
        }
    }

    private static String attribute(String headers, String name) {
        int start = headers.indexOf("; " + name + "=\"");
        return start < 0 ? null : headers.substring(start + name.length() + 4, headers.indexOf('"', start + name.length() + 4));
    }

    private String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8).replace("{BASE}", base);
    }

    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static List<Element> elements(Document document, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = document.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(tag)) {
                list.add((Element) node);
            }
        }
        return list;
    }

    /** Text of the element reached through the named children, or null. */
    private static String text(Element element, String... path) {
        for (String tag : path) {
            List<Element> found = children(element, tag);
            if (found.isEmpty()) {
                return null;
            }
            element = found.get(0);
        }
        return element.getTextContent();
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void xml(HttpExchange exchange, int status, String xml) throws IOException {
        send(exchange, status, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
