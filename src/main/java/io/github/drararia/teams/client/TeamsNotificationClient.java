package io.github.drararia.teams.client;

import io.github.drararia.teams.message.TeamsMessage;

import java.util.concurrent.CompletableFuture;

/**
 * Microsoft Teams 전송 클라이언트를 정의합니다.
 *
 * <p>기본 메시지 전송과, 대상({@code target})을 지정한 전송을 제공합니다.</p>
 */
public interface TeamsNotificationClient {

    /**
     * 전송 클라이언트를 구성하는 빌더를 반환합니다.
     *
     * @return 빌더 인스턴스
     */
    static TeamsNotificationClientBuilder builder() {
        // Each call returns a new builder instance rather than a shared one, so separate callers
        // start from their own builder instead of one common object.
        return new TeamsNotificationClientBuilder();
    }

    /**
     * 메시지를 동기적으로 전송합니다.
     *
     * @param message 전송할 Teams 메시지
     */
    void send(TeamsMessage message);

    /**
     * 메시지를 비동기적으로 전송합니다.
     *
     * @param message 전송할 Teams 메시지
     * @return 비동기 작업(CompletableFuture)
     */
    CompletableFuture<Void> sendAsync(TeamsMessage message);

    /**
     * 지정한 대상(target)으로 메시지를 동기 전송합니다.
     *
     * @param target  전송 대상
     * @param message 전송할 Teams 메시지
     */
    void sendTo(String target, TeamsMessage message);
}
