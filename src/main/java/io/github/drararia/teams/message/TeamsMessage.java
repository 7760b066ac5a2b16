package io.github.drararia.teams.message;

/**
 * Teams 로 전송할 메시지를 나타냅니다.
 */
public record TeamsMessage(String text) {
}
