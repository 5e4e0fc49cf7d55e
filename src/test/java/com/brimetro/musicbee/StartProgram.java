package com.brimetro.musicbee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start command (see README): runs the program under Robolectric from its launcher
 * with the backend stand-in, then takes the steps given in the system property "taps"
 * (comma-separated, in order; see ProgramRun.step: a text to tap, "#id", "hint=text" or
 * "&lt;back&gt;"). The files named in "media" (comma-separated paths) are on the device first. After
 * the launch and after each step it writes a screenshot under target/start/ and prints the texts
 * on screen. A step that finds nothing on screen stops the run.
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
            List<File> media = new ArrayList<>();
            for (String path : System.getProperty("media", "").split(",")) {
                if (!path.trim().isEmpty()) {
                    media.add(new File(path.trim()));
                }
            }
            run.withMedia(media);
            run.launch();
            run.show("launch");
            for (String step : System.getProperty("taps", "").split(",")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                if (run.closed()) {
                    System.out.println("the program has closed; not taken: " + step.trim());
                    break;
                }
                try {
                    run.step(step.trim());
                } catch (AssertionError e) {
                    System.out.println("\nstopped at \"" + step.trim() + "\": " + e.getMessage());
                    run.show("stopped");
                    throw e;
                }
                run.show(step.trim());
            }
        } finally {
            run.stop();
        }
    }
}
