/*
 * Tests StreamPlugin.streamPost against a local MockWebServer. The helper loads the module, posts
 * the given options and collects each string the callback receives. A successful stream ends with
 * "__END__", and a failed call yields a single answer that starts with "__ERROR__". The server is
 * shut down after each test.
 */
package com.renridor.qqbx;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamPluginTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static List<String> streamPost(String options) throws Exception {
        List<String> answers = new ArrayList<>();
        ((StreamPlugin) UniHostExample.load("StreamPlugin", Robolectric.buildActivity(Activity.class).setup().get()))
                .streamPost(new JSONObject(options), UniHostExample.callback(data -> answers.add((String) data)));
        // The tests read the answers as soon as this returns, so they rely on every answer having
        // arrived by then.
        return answers;
    }

    @Test
    public void postsTheStringFieldsAndStreamsTheAnswerInWholeCharacters() throws Exception {
        // 4-byte pieces cut the 3-byte characters.
        server.enqueue(new MockResponse().setBody("流式的回答").throttleBody(4, 50, MILLISECONDS));
        // The five-character body is 15 bytes in UTF-8, sent as 4, 4, 4 and 3 bytes, so every
        // piece but the last ends in the middle of a character.
        List<String> answers = streamPost("{\"url\":\"" + server.url("/chat") + "\","
                + "\"body\":{\"question\":\"hello\",\"count\":2,\"tags\":[\"a\"]}}");
        // takeRequest blocks until the server has received the request.
        RecordedRequest request = server.takeRequest();
        String sent = request.getBody().readUtf8();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(sent.contains("name=\"question\"") && sent.contains("hello"));
        // Only string-valued body fields become form parts, so the number count and the array tags
        // are left out.
        assertFalse(sent.contains("name=\"count\"") || sent.contains("name=\"tags\""));
        // More than two answers means the text arrived in at least two pieces plus the end marker.
        // Joined, those pieces must still give the whole text, so no piece may carry half a
        // character.
        assertTrue(answers.size() > 2);
        assertEquals("__END__", answers.remove(answers.size() - 1));
        assertEquals("流式的回答", String.join("", answers));
    }

    @Test
    public void endsWithOneErrorWhenTheCallFails() throws Exception {
        server.start();
        String url = server.url("/").toString();
        // Starting the server and then shutting it down leaves a URL on which nothing listens, so
        // any connection to it fails.
        server.shutdown();
        // Three cases: the unreachable URL, a body with no string field at that same URL, and an
        // empty URL. Each must end in exactly one error answer.
        for (String options : new String[] {"{\"url\":\"" + url + "\",\"body\":{\"q\":\"x\"}}",
                "{\"url\":\"" + url + "\",\"body\":{\"count\":1}}", "{\"url\":\"\",\"body\":{\"q\":\"x\"}}"}) {
            List<String> answers = streamPost(options);
            assertEquals(options, 1, answers.size());
            assertTrue(options, answers.get(0).startsWith("__ERROR__"));
        }
    }
}
