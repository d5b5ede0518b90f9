package tmpcheck;

import android.app.Activity;
import android.content.Intent;
import com.belravel.nrl.live.StartProgram;
import feeds.FeedServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyTmp {
    static FeedServer feeds;
    @BeforeClass public static void s() throws Exception { feeds = FeedServer.start(new File("src/test/resources/feeds")); }
    @AfterClass public static void t() { feeds.stop(); }

    @Test public void survey() throws Exception {
        String[] names = System.getProperty("survey", "").split(",");
        for (String n : names) {
            System.out.println("===== " + n);
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName(n));
                Activity a = StartProgram.launch(i);
                List<String> texts = new ArrayList<>();
                StartProgram.collectTexts(a.getWindow().getDecorView(), texts);
                System.out.println("screen: " + a.getClass().getName() + " finishing=" + a.isFinishing() + " texts=" + texts);
                StartProgram.writePicture(a, new File("target/survey/" + n.substring(n.lastIndexOf('.') + 1) + ".png"));
            } catch (Throwable e) {
                System.out.println("FAILED " + n + ": " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
