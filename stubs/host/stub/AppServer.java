/*
 * Answers the app's /pjriver calls and also, as an HTTP proxy, requests for other hosts, all on
 * the loopback address. start installs one handler for every path. That handler passes each
 * exchange to serve, turns a RuntimeException into a 500 carrying the exception text, and closes
 * the exchange in every case. serve sends a request for a non-local Host to the saved page files.
 * Otherwise it merges the query and the form or multipart body into one map, where body fields
 * replace query fields of the same name, and lets answer choose the reply by the path after
 * /pjriver/. A null answer becomes a 404, and a reply starting with { or [ is sent as JSON, any
 * other as plain text.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Stands in for the app's server (the /pjriver paths of HTTPConstants) on 127.0.0.1, built on the
 * JDK's own HTTP server. Users and account applications live in memory; teachers, support
 * contacts and the latest app version come from a JSON data file. It also answers proxy requests
 * for outside hosts (and jsoup.do's urls) from saved pages, pagesDir/host/path, never the network.
 */
public class AppServer {

    private final JsonObject data;
    private final File pagesDir;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** 开户 applications: their text fields, and the photos as name -> bytes. */
    final List<Map<String, Object>> applications = new ArrayList<>();
    private int port;

    public AppServer(File dataFile, File pagesDir) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        this.pagesDir = pagesDir;
    }

    /** Binds 127.0.0.1 (port 0: any free port) and returns the port. */
    public int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    private void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = uri.getAuthority() == null ? "127.0.0.1:" + port : uri.getAuthority();
        }
        if (!host.equals("127.0.0.1:" + port) && !host.equals("localhost:" + port)) {
            // a proxy request for an outside host
            File page = page(host.replaceFirst(":\\d+$", ""), uri.getPath());
            if (page == null) {
                send(ex, 404, "text/plain", "no saved page".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = URLConnection.guessContentTypeFromName(page.getName());
                // saved pages without a known extension are taken for html
                send(ex, 200, type == null ? "text/html" : type, Files.readAllBytes(page.toPath()));
            }
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0], p, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        String path = uri.getPath();
        String apk = data.get("apk").getAsString();
        if (path.equals("/pjriver/" + apk)) {
            send(ex, 200, "application/vnd.android.package-archive", apk());
            return;
        }
        // the JDK server's default executor answers one request at a time
        String answer = answer(path.replaceFirst("^/pjriver/", ""), p, files, host);
        if (answer == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "没有这个接口".getBytes(StandardCharsets.UTF_8));
        } else {
            boolean json = answer.startsWith("{") || answer.startsWith("[");
            send(ex, 200, (json ? "application/json" : "text/plain") + ";charset=UTF-8",
                    answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String api, Map<String, String> p, Map<String, byte[]> files, String host)
            throws IOException {
        String userid = p.get("userid");
        Map<String, String> user = userid == null ? null : users.get(userid);
        switch (api) {
            case "register.do":
                if (user != null) {
                    return "该手机号已注册";
                }
                user = new LinkedHashMap<>();
                user.put("userid", userid);
                user.put("name", p.get("name"));
                user.put("pwd", p.get("pwd"));
                users.put(userid, user);
                return "注册成功";
            case "login.do":
                if (user == null) {
                    return "用户不存在";
                }
                return user.get("pwd").equals(p.get("pwd")) ? "登录成功" : "密码错误";
            case "getLoginInfo.do":
                if (user == null) {
                    return "";
                }
                Map<String, String> shown = new LinkedHashMap<>(user);
                shown.remove("pwd");
                return new Gson().toJson(shown);
            case "update.do":
                if (user == null) {
                    return "用户不存在";
                }
                if (p.get("pwd") != null) {
                    user.put("pwd", p.get("pwd"));
                } else if (p.get("name") != null) {
                    user.put("name", p.get("name"));
                } else {
                    return "没有要修改的内容";
                }
                return "修改成功";
            case "code.do":
                System.out.println("code.do: 【" + p.get("signName") + "】验证码 " + p.get("code") + " -> " + userid);
                return "发送成功";
            case "renew.do":
                JsonObject renew = new JsonObject();
                renew.addProperty("android", data.get("version").getAsString());
                renew.addProperty("url", "http://" + host + "/pjriver/" + data.get("apk").getAsString());
                return renew.toString();
            case "teacherlist.do":
                JsonObject list = new JsonObject();
                list.add("teacherInfo", data.get("teachers"));
                return list.toString();
            case "kefulist.do":
                return data.get("kefu").toString();
            case "kaihu.do":
                if (p.get("phone") == null || files.isEmpty()) {
                    return "请填写手机号并上传身份证照片";
                }
                Map<String, Object> application = new LinkedHashMap<String, Object>(p);
                application.putAll(files);
                applications.add(application);
                System.out.println("kaihu.do: " + p + " photos " + files.keySet());
                return "开户成功";
            case "jsoup.do":
                return jsoup(p.get("url"), p.get("tagName"));
            default:
                return null;
        }
    }

    /** Each li or p inside the selected elements of a saved page, as the scraping screens read it. */
    private String jsoup(String url, String tagName) throws IOException {
        URI uri = URI.create(url);
        File page = page(uri.getHost(), uri.getPath());
        if (page == null) {
            return null;
        }
        Document doc = Jsoup.parse(page, null, url);
        JsonArray array = new JsonArray();
        for (Element item : doc.select(tagName).select("li, p")) {
            Element link = item.selectFirst("a[href]");
            Element img = item.selectFirst("img[src]");
            JsonObject o = new JsonObject();
            o.addProperty("time", item.text());
            o.addProperty("linkText", link == null ? "" : link.text());
            o.addProperty("linkHref", link == null ? "" : link.absUrl("href"));
            o.addProperty("content", item.text());
            o.addProperty("img", img == null ? "" : img.absUrl("src"));
            array.add(o);
        }
        return array.toString();
    }

    /** The saved page for host and path; a path ending in / (or empty) means index.html. */
    private File page(String host, String path) {
        if (pagesDir == null || host == null) {
            return null;
        }
        if (path == null || path.isEmpty() || path.endsWith("/")) {
            path = (path == null ? "" : path) + "/index.html";
        }
        File file = new File(new File(pagesDir, host), path);
        return file.isFile() && !path.contains("..") ? file : null;
    }

    /** The file renew.do's url names: a small zip standing in for the new version's apk. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write(data.get("version").getAsString().getBytes(StandardCharsets.UTF_8));
        zip.close();
        return bytes.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Text parts go to fields (UTF-8), parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(head, "filename") != null) {
                files.put(name, bytes);
            } else {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf("; " + key + "=\"");
        return at < 0 ? null : head.substring(at + key.length() + 4, head.indexOf('"', at + key.length() + 4));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
