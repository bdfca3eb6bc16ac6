package com.syvonix.service;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls to the recipe server. Every method blocks, so run them off the main thread.
 */
public class CookeryService {
    private static final String BASE_URL = "http://recipes.example/Services/WS_GetDatafromPageLoad.asmx/";
    private static final int TIMEOUT = 15000;

    /**
     * GETs the url and returns the body, or null on any failure or a status other than 200.
     */
    public static String fetchContent(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            return readBody(connection);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Sends the user's profile (the list CookeryDatabase.saveUserDetails takes) and returns the
     * server's answer: "True", "User already exist" or "False"; "" on failure.
     */
    public static String addUserDetails(List<String> details) {
        String userId = details.get(0) == null || details.get(0).equals("") ? details.get(1) : details.get(0);
        String[] form = {
                "user_id", userId,
                "email", details.get(2),
                "birthday", details.get(3),
                "gender", details.get(4),
                "first_name", details.get(5),
                "last_name", details.get(6),
                "image", details.get(7)
        };
        String answer = post("AddUserDetails", form);
        return answer == null ? "" : answer;
    }

    /**
     * Records (action "insertLike") or removes (action "DeleteLike") the user's like of a recipe.
     */
    public static boolean updateLike(String userId, String refNo, String action) {
        return "True".equals(post(action, new String[]{"user_id", userId, "ref_no", refNo}));
    }

    /**
     * The ref_nos the user likes; on any failure a list whose first entry is "wrong".
     */
    public static ArrayList<String> getLikedRecipes(String userId) {
        ArrayList<String> likes = new ArrayList<>();
        try {
            String xml = fetchContent(BASE_URL + "GetLikedRecipes?user_id="
                    + URLEncoder.encode(userId == null ? "" : userId, "UTF-8"));
            Document doc = xml == null ? null : new XmlParser().parseDocument(xml);
            if (doc == null) {
                likes.add("wrong");
                return likes;
            }
            NodeList nodes = doc.getElementsByTagName("Ref_No");
            for (int i = 0; i < nodes.getLength(); i++) {
                likes.add(nodes.item(i).getTextContent().trim());
            }
        } catch (Exception e) {
            likes.clear();
            likes.add("wrong");
        }
        return likes;
    }

    /**
     * POSTs the name/value pairs as a url-encoded form to BASE_URL + method and returns the
     * trimmed answer, or null on failure.
     */
    private static String post(String method, String[] form) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                if (i > 0) body.append('&');
                body.append(URLEncoder.encode(form[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
            }
            byte[] bytes = body.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(BASE_URL + method).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            return readBody(connection).trim();
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String readBody(HttpURLConnection connection) throws Exception {
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
