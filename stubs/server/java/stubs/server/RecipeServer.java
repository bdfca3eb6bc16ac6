// Stand-in for the app's backend at http://recipes.example (the Services/WS_GetDatafromPageLoad.asmx
// web service and the recipe images under /admin/) and for Facebook's profile picture endpoint
// https://graph.facebook.com/<id>/picture. A small working server on 127.0.0.1 (ports 80 and 443):
// recipes and ingredients come from a tab-separated data file (read again when the recipes.data
// setting names another), users and likes are kept in memory.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RecipeServer {
    private static final String BASE = "/Services/WS_GetDatafromPageLoad.asmx/";
    private static final String KEY_STORE = "stubs/server/stub.p12";
    private static final char[] KEY_PASS = "stubpass".toCharArray();
    // Marks a running server for the whole JVM: Robolectric may load this class again in another
    // sandbox class loader, and the ports can be bound only once.
    private static final String STARTED = "stubs.server.started";

    private final List<String[]> recipes = new ArrayList<>();      // ref_no, name, recipes_categories, categories, serves, prep, cook, image, directions
    private final List<String[]> ingredients = new ArrayList<>();  // id, ref_no, quantity, measurement, ingredient
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Path images;
    private Path loaded;

    private RecipeServer(Path dataFile) throws IOException {
        images = dataFile.toAbsolutePath().normalize().getParent().resolve("images");
        load(dataFile);
    }

    private static Path dataFile() {
        return Paths.get(System.getProperty("recipes.data", "stubs/server/recipes.tsv"));
    }

    private synchronized void reloadIfChanged() throws IOException {
        if (!dataFile().equals(loaded)) load(dataFile());
    }

    private void load(Path dataFile) throws IOException {
        recipes.clear();
        ingredients.clear();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f[0].equals("R") && f.length >= 10) {
                recipes.add(new String[]{f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9]});
            } else if (f[0].equals("I") && f.length >= 5) {
                ingredients.add(new String[]{String.valueOf(ingredients.size() + 1), f[1], f[2], f[3], f[4]});
            } else {
                throw new IOException("Bad line in " + dataFile + ": " + line);
            }
        }
        loaded = dataFile;
    }

    /**
     * Starts both servers once per JVM; later calls do nothing.
     */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) return;
        try {
            RecipeServer server = new RecipeServer(dataFile());
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "recipe-server");
                t.setDaemon(true);
                return t;
            });

            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", server::handleRecipes);
            http.setExecutor(executor);

            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEY_STORE)) {
                keyStore.load(in, KEY_PASS);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEY_PASS);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", server::handlePicture);
            https.setExecutor(executor);

            // The dispatcher threads take their daemon status from the thread that starts them.
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty(STARTED, "true");
        } catch (Exception e) {
            throw new IllegalStateException("Recipe server could not start", e);
        }
    }

    /******************************* recipes.example *******************************/

    private void handleRecipes(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/admin/")) {
                sendFile(ex, images.resolve(path.substring(7)).normalize());
            } else if (path.startsWith(BASE)) {
                String method = path.substring(BASE.length());
                reloadIfChanged();
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                if (ex.getRequestMethod().equals("POST")) params.putAll(parseForm(readBody(ex)));
                switch (method) {
                    case "binddata": send(ex, 200, "text/xml; charset=utf-8", bindData()); break;
                    case "AddUserDetails": send(ex, 200, "text/plain; charset=utf-8", addUser(params)); break;
                    case "insertLike": send(ex, 200, "text/plain; charset=utf-8", setLike(params, true)); break;
                    case "DeleteLike": send(ex, 200, "text/plain; charset=utf-8", setLike(params, false)); break;
                    case "GetLikedRecipes": send(ex, 200, "text/xml; charset=utf-8", likedRecipes(params.get("user_id"))); break;
                    default: send(ex, 404, "text/plain", "Not found");
                }
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } finally {
            ex.close();
        }
    }

    private synchronized String bindData() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<NewDataSet>\n");
        for (String[] r : recipes) {
            String count = String.valueOf(likeCount(r[0]));
            xml.append("  <Recipesdetail>\n");
            element(xml, "Ref_No", r[0]);
            element(xml, "Recipes", r[1]);
            element(xml, "Recipes_Categories", r[2]);
            element(xml, "Categories", r[3]);
            element(xml, "Likes_Count", count);
            element(xml, "Favourites_Count", count);
            element(xml, "Number_of_serves", r[4]);
            element(xml, "Directions", r[8]);
            element(xml, "URL", r[7]);
            element(xml, "Preparation_Time", r[5]);
            element(xml, "Cookingtime", r[6]);
            xml.append("  </Recipesdetail>\n");
        }
        for (String[] i : ingredients) {
            xml.append("  <Ingredients>\n");
            element(xml, "ID", i[0]);
            element(xml, "Ref_No", i[1]);
            element(xml, "Ingredients", i[4]);
            element(xml, "quantity", i[2]);
            element(xml, "Ingredients_Measurement", i[3]);
            xml.append("  </Ingredients>\n");
        }
        return xml.append("</NewDataSet>\n").toString();
    }

    private int likeCount(String refNo) {
        int count = 0;
        for (Set<String> liked : likes.values()) {
            if (liked.contains(refNo)) count++;
        }
        return count;
    }

    private synchronized String addUser(Map<String, String> params) {
        String userId = params.get("user_id");
        if (userId == null || userId.isEmpty()) return "False";
        if (users.containsKey(userId)) return "User already exist";
        users.put(userId, params);
        likes.put(userId, new LinkedHashSet<>());
        return "True";
    }

    private synchronized String setLike(Map<String, String> params, boolean like) {
        String userId = params.get("user_id");
        String refNo = params.get("ref_no");
        if (userId == null || !users.containsKey(userId) || !hasRecipe(refNo)) return "False";
        Set<String> liked = likes.get(userId);
        if (like) {
            liked.add(refNo);
            return "True";
        }
        return liked.remove(refNo) ? "True" : "False";
    }

    private boolean hasRecipe(String refNo) {
        for (String[] r : recipes) {
            if (r[0].equals(refNo)) return true;
        }
        return false;
    }

    private synchronized String likedRecipes(String userId) {
        Set<String> liked = userId == null ? null : likes.get(userId);
        if (liked == null || liked.isEmpty()) return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Likes/>\n";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Likes>\n");
        for (String refNo : liked) element(xml, "Ref_No", refNo);
        return xml.append("</Likes>\n").toString();
    }

    /******************************* graph.facebook.com *******************************/

    private void handlePicture(HttpExchange ex) throws IOException {
        try {
            String[] parts = ex.getRequestURI().getPath().split("/");
            // "/<id>/picture" splits into "", id, "picture"
            if (ex.getRequestMethod().equals("GET") && parts.length == 3 && !parts[1].isEmpty() && parts[2].equals("picture")) {
                // Every id gets the same profile.png, sent directly with status 200, and query
                // parameters such as type or width are ignored; the real endpoint answers with a
                // redirect to that user's own picture.
                sendFile(ex, images.resolve("profile.png"));
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } finally {
            ex.close();
        }
    }

    /******************************* helpers *******************************/

    private void sendFile(HttpExchange ex, Path file) throws IOException {
        if (!file.startsWith(images) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        String name = file.getFileName().toString().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> values = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return values;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void element(StringBuilder xml, String name, String value) {
        xml.append("    <").append(name).append('>').append(escape(value)).append("</").append(name).append(">\n");
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
