package io.github.drararia.teams.client;

import io.github.drararia.teams.message.TeamsMessage;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

/**
 * webhook 주소로 전송 클라이언트를 구성합니다.
 */
public class TeamsNotificationClientBuilder {

    private String webhookUrl;

    public TeamsNotificationClientBuilder webhookUrl(String webhookUrl) {
        this.webhookUrl = webhookUrl;
        return this;
    }

    public TeamsNotificationClient build() {
        String url = webhookUrl;
        HttpClient http = HttpClient.newHttpClient();
        return new TeamsNotificationClient() {
            @Override
            public void send(TeamsMessage message) {
                sendTo(url, message);
            }

            @Override
            public CompletableFuture<Void> sendAsync(TeamsMessage message) {
                return CompletableFuture.runAsync(() -> send(message));
            }

            @Override
            public void sendTo(String target, TeamsMessage message) {
                String text = message.text().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
                http.sendAsync(HttpRequest.newBuilder(URI.create(target))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString("{\"text\":\"" + text + "\"}"))
                        .build(), HttpResponse.BodyHandlers.discarding()).join();
            }
        };
    }
}
