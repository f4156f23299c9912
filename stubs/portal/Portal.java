/*
 * Stand-in for the news portal's web service (not the portal itself), for the tests and the start
 * on this machine. It serves the three language sites, each from its own data file beside this
 * one, in the portal's JSON: {"IsSuccess", "Message", "ResponseData"}, a page of search results
 * adding "Pages".
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.StreamSupport;

public class Portal {
    static final int PAGE_SIZE = 2;
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\".*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

    /** Starts the stand-in on a free loopback port and returns its root URL. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", Portal::handle);
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int at = path.indexOf("Webservices/");
        String site = at < 0 ? "" : path.substring(0, at).replace("/", "").toLowerCase();
        InputStream file = Portal.class.getResourceAsStream((site.isEmpty() ? "gujarati" : site) + ".json");
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String root = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject data = new Gson().fromJson(
                new String(file.readAllBytes(), StandardCharsets.UTF_8).replace("{root}", root), JsonObject.class);
        String[] call = path.substring(at + "Webservices/".length()).split("/");
        String arg = call.length > 1 ? call[1] : "";
        JsonObject answer;
        switch (call[0]) {
            case "getAllParentCategoryData":
                answer = list(where(data, "categories", "Parent", "0"));
                break;
            case "getAllChildCategoryByParentCategory":
                answer = list(where(data, "categories", "Parent", arg));
                break;
            case "getNewsByCategoryId":
                answer = list(where(data, "news", "CatId", arg));
                break;
            case "getLatestNewsData":
                JsonArray latest = new JsonArray();
                StreamSupport.stream(data.getAsJsonArray("news").spliterator(), false)
                        .sorted(Comparator.comparing((JsonElement n) -> text(n, "EntDt")).reversed())
                        .limit(10).forEach(latest::add);
                answer = list(latest);
                break;
            case "getNewsDetailById":
                answer = one(where(data, "news", "Id", arg));
                break;
            case "getVideoCategory":
                answer = list(data.getAsJsonArray("videoCategories"));
                break;
            case "getVideosByCategory":
                answer = list(where(data, "videos", "CatId", arg));
                break;
            case "getPagesBySlug":
                answer = one(where(data, "pages", "Slug", arg));
                break;
            case "getNewsSearch":
                answer = search(data, form(exchange));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The items of the named list whose field equals value. */
    private static JsonArray where(JsonObject data, String list, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (text(item, field).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static String text(JsonElement item, String field) {
        return item.getAsJsonObject().get(field).getAsString();
    }

    private static JsonObject answer(boolean success, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsSuccess", success);
        answer.addProperty("Message", message);
        answer.add("ResponseData", data);
        return answer;
    }

    private static JsonObject list(JsonArray items) {
        return items.size() == 0 ? answer(false, "No Data Found", null) : answer(true, "Success", items);
    }

    private static JsonObject one(JsonArray items) {
        return items.size() == 0 ? answer(false, "No Data Found", null) : answer(true, "Success", items.get(0));
    }

    /** The news whose title holds the term, a page of PAGE_SIZE at a time. */
    private static JsonObject search(JsonObject data, Map<String, String> form) {
        String term = form.getOrDefault("search", "").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("news")) {
            if (text(item, "Title").toLowerCase().contains(term)) {
                found.add(item);
            }
        }
        int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        JsonObject answer;
        if (page < 1 || page > pages) {
            answer = answer(false, "No Product Found !!!", null);
        } else {
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, found.size()); i++) {
                items.add(found.get(i));
            }
            answer = answer(true, "Success", items);
            answer.addProperty("Pages", pages);
        }
        return answer;
    }

    /** The fields of a multipart/form-data request. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        Matcher part = PART.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (part.find()) {
            form.put(part.group(1), part.group(2));
        }
        return form;
    }
}
