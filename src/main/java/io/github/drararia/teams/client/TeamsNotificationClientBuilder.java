/*
 * Sends text messages to a Teams webhook. The builder keeps a URL, and build() captures it with a
 * new HttpClient in a client whose send and sendAsync both end in sendTo, which JSON-escapes the
 * text, POSTs it and throws on failure status.
 */
package io.github.drararia.teams.client;

import io.github.drararia.teams.message.TeamsMessage;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

/**
 * webhook 전송 클라이언트를 구성합니다.
 */
public class TeamsNotificationClientBuilder {

    private String webhookUrl;

    public TeamsNotificationClientBuilder webhookUrl(String webhookUrl) {
        this.webhookUrl = webhookUrl;
        return this;
    }

    public TeamsNotificationClient build() {
        // The URL is captured when build() runs, so later webhookUrl calls don't change clients
        // already built.
        var url = webhookUrl;
        var http = HttpClient.newHttpClient();
        return new TeamsNotificationClient() {
            public void send(TeamsMessage message) {
                sendTo(url, message);
            }

            public CompletableFuture<Void> sendAsync(TeamsMessage message) {
                return CompletableFuture.runAsync(() -> send(message));
            }

            public void sendTo(String target, TeamsMessage message) {
                var text = message.text().replace("\\", "\\\\").replace("\"", "\\\"");
                for (char c = 0; c < ' '; c++) text = text.replace("" + c, "\\u%04x".formatted((int) c));
                // join() blocks until the response arrives, so sendTo is synchronous.
                var status = http.sendAsync(HttpRequest.newBuilder(URI.create(target))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString("{\"text\":\"" + text + "\"}"))
                        .build(), HttpResponse.BodyHandlers.discarding()).join().statusCode();
                // Any status of 300 or more counts as failure, redirects included.
                if (status >= 300) throw new RuntimeException("HTTP " + status);
            }
        };
    }
}
