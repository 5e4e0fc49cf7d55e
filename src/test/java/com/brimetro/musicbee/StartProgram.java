package com.brimetro.musicbee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start command (see README): runs the program under Robolectric from its launcher
 * with the backend stand-in, then taps the texts given in the system property "taps"
 * (comma-separated, in order). After the launch and after each tap it writes a screenshot under
 * target/start/ and prints the texts on screen.
 * <p>
 * {@code mvn -B test -Dtest=StartProgram -Dtaps=同意}
 * <p>
 * Not named *Test: a plain {@code mvn test} does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = ProgramRun.SCREEN)
public class StartProgram {

    @Test
    public void start() throws Exception {
        ProgramRun run = ProgramRun.withStandIn(new File("target/start")).seedHome();
        System.out.println("backend stand-in: " + run.server().baseUrl());
        try {
            run.launch();
            run.show("launch");
            for (String text : System.getProperty("taps", "").split(",")) {
                if (text.trim().isEmpty()) {
                    continue;
                }
                if (run.closed()) {
                    System.out.println("the program has closed; not tapped: " + text.trim());
                    break;
                }
                run.tap(text.trim());
                run.show("tap " + text.trim());
            }
        } finally {
            run.stop();
        }
    }
}
