package ir.pririvik.jokbazar;

import jokbazar.server.ContentServer;

import org.junit.rules.ExternalResource;

/** Runs the content server stand-in (and its SMTP server) for one test, with empty data. */
public class ServerRule extends ExternalResource {
    ContentServer server;

    @Override
    protected void before() throws Throwable {
        server = ContentServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
