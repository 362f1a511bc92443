/*
 * Stand-in for the restaurant's HTTP backend, which cannot be had here. It answers the app's
 * requests (utils.Constants) under /emenu/index.php/ and serves the images it stored under
 * /emenu/images/, keeping managers, items, categories, offers, sliders and images in memory.
 * Every answer is worked out from what was stored. It listens on loopback only.
 *
 * Start it (see README.md): mvn -q test-compile exec:java -Dexec.classpathScope=test
 *     -Dexec.mainClass=backend.BackendServer -Dexec.args=8080
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final String API = "/emenu/index.php/";
    private static final String IMAGES = "/emenu/images/";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    private final HttpServer server;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1;

    public BackendServer(int port) throws IOException {
        for (String table : new String[]{"managers", "items", "categories", "offers", "sliders"}) {
            tables.put(table, new ArrayList<JsonObject>());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/emenu/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** One request's form fields, and the file sent under "image" if any. */
    private static class Form {
        final Map<String, String> fields = new HashMap<>();
        byte[] image;
        String imageName;
        String host;

        String get(String name) {
            return fields.getOrDefault(name, "");
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith(IMAGES)) {
            byte[] image = images.get(path.substring(IMAGES.length()));
            send(exchange, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            return;
        }
        Form form = parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        form.host = exchange.getRequestHeaders().getFirst("Host");
        JsonObject answer;
        try {
            answer = answer(path.startsWith(API) ? path.substring(API.length()) : path, form);
            answer.addProperty("error", false);
        } catch (IllegalArgumentException refused) {
            answer = new JsonObject();
            answer.addProperty("error", true);
            answer.addProperty("message", refused.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a urlencoded or a multipart/form-data body. */
    private static Form parse(String contentType, byte[] body) {
        Form form = new Form();
        // ISO-8859-1 maps each byte to one char and back, so a file part keeps its bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            for (String part : text.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) {
                    continue;
                }
                String value = part.substring(split + 4, part.length() - 2);
                if (name.group(3) != null) {
                    form.image = value.getBytes(StandardCharsets.ISO_8859_1);
                    form.imageName = name.group(3);
                } else {
                    form.fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    private JsonObject answer(String request, Form form) {
        String manager = form.get("manager_id");
        switch (request) {
            case "user/managersignin":
                return with("user", signedIn(form.get("email"), form.get("password")));
            case "user/register":
                return register(form);
            case "user/changepassword":
                JsonObject user = row("managers", manager);
                if (!user.get("password").getAsString().equals(form.get("password"))) {
                    throw new IllegalArgumentException("Current password is wrong");
                }
                user.addProperty("password", form.get("new_password"));
                return with("message", "Password changed");
            case "items/getall":
                return with("items", rows("items", manager));
            case "categories/getall":
                return with("categories", rows("categories", manager));
            case "sliders/all":
                return with("sliders", rows("sliders", manager));
            case "items/details":
                return with("items", details("items", ownRow("items", manager, form.get("id")), form));
            case "categories/details":
                return with("categories", details("categories", ownRow("categories", manager, form.get("id")), form));
            case "offers/details":
                return with("offers", details("offers", offer(manager, form.get("position")), form));
            case "items/save":
                return save("items", form.get("item"), form);
            case "categories/save":
                return save("categories", form.get("category"), form);
            case "offers/save":
                return save("offers", form.get("offer"), form);
            case "sliders/add":
                JsonObject slider = new JsonObject();
                slider.addProperty("id", 0);
                slider.addProperty("priority", 0);
                return save("sliders", slider.toString(), form);
            case "items/delete":
            case "categories/delete":
            case "sliders/delete":
                String table = request.substring(0, request.indexOf('/'));
                tables.get(table).remove(ownRow(table, manager, form.get("id")));
                return with("message", "Deleted");
            case "offers/changelogo":
                row("managers", manager).addProperty("logo", storeImage("logos", form));
                return with("message", "Logo saved");
            case "offers/changecolor":
                row("managers", manager).addProperty("primary_color", form.get("color"));
                return with("message", "Colour saved");
            default:
                throw new IllegalArgumentException("Unknown request " + request);
        }
    }

    private static JsonObject with(String name, Object value) {
        JsonObject answer = new JsonObject();
        answer.add(name, new Gson().toJsonTree(value));
        return answer;
    }

    private JsonObject signedIn(String email, String password) {
        for (JsonObject user : tables.get("managers")) {
            if (user.get("email").getAsString().equals(email) && user.get("password").getAsString().equals(password)) {
                JsonObject answer = user.deepCopy();
                answer.remove("password");
                return answer;
            }
        }
        throw new IllegalArgumentException("Wrong e-mail or password");
    }

    private JsonObject register(Form form) {
        for (JsonObject user : tables.get("managers")) {
            if (user.get("email").getAsString().equals(form.get("email"))) {
                throw new IllegalArgumentException("This e-mail is already registered");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("email", form.get("email"));
        user.addProperty("password", form.get("password"));
        user.addProperty("restaurant_name", form.get("restaurant_name"));
        user.addProperty("primary_color", "#ffc19d");
        tables.get("managers").add(user);
        return with("message", "Registered");
    }

    private JsonObject row(String table, String id) {
        for (JsonObject row : tables.get(table)) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        throw new IllegalArgumentException("No such id " + id);
    }

    /** The row with that id, if it belongs to the manager. */
    private JsonObject ownRow(String table, String manager, String id) {
        JsonObject row = row(table, id);
        if (!row.get("manager_id").getAsString().equals(manager)) {
            throw new IllegalArgumentException("No such id " + id);
        }
        return row;
    }

    private JsonArray rows(String table, String manager) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : tables.get(table)) {
            if (row.get("manager_id").getAsString().equals(manager)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The manager's offer at that position, or a blank one with id 0 until one is saved there. */
    private JsonObject offer(String manager, String position) {
        for (JsonElement offer : rows("offers", manager)) {
            if (offer.getAsJsonObject().get("position").getAsString().equals(position)) {
                return offer.getAsJsonObject();
            }
        }
        JsonObject blank = new JsonObject();
        blank.addProperty("id", 0);
        blank.addProperty("position", Integer.parseInt(position));
        return blank;
    }

    /** A one-row list whose image is the whole URL, as the editors hand it straight to Picasso. */
    private static JsonArray details(String table, JsonObject row, Form form) {
        JsonObject copy = row.deepCopy();
        if (copy.has("image")) {
            copy.addProperty("image", "http://" + form.host + IMAGES + table + "/" + copy.get("image").getAsString());
        }
        JsonArray list = new JsonArray();
        list.add(copy);
        return list;
    }

    /** Id 0 adds a row, any other updates the manager's row; an uploaded image replaces the stored one. */
    private JsonObject save(String table, String json, Form form) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        String manager = form.get("manager_id");
        row.addProperty("manager_id", manager);
        if (row.get("id").getAsInt() == 0) {
            row.addProperty("id", nextId++);
            tables.get(table).add(row);
        } else {
            JsonObject stored = ownRow(table, manager, row.get("id").getAsString());
            if (stored.has("image")) {
                row.add("image", stored.get("image"));
            }
            tables.get(table).set(tables.get(table).indexOf(stored), row);
        }
        if (form.image != null) {
            row.addProperty("image", storeImage(table, form));
        }
        return with("message", "Saved");
    }

    private String storeImage(String folder, Form form) {
        if (form.image == null) {
            throw new IllegalArgumentException("No image");
        }
        String name = nextId++ + (form.imageName.contains(".") ? form.imageName.substring(form.imageName.lastIndexOf('.')) : ".jpg");
        images.put(folder + "/" + name, form.image);
        return name;
    }
}
