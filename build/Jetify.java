// Build step (run by build/prepare.sh with `java` source launch): rewrites an AAR compiled against the old
// support library (android.support.*, android.arch.*) to AndroidX with the served jetifier-processor and its
// default mapping. Usage: java -cp "<jetifier jars>/*" Jetify.java IN.aar OUT.aar
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

@SuppressWarnings("deprecation")
public class Jetify {
    public static void main(String[] args) {
        File in = new File(args[0]);
        File out = new File(args[1]);
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        if (config == null) {
            throw new IllegalStateException("jetifier: no default config");
        }
        // reversed: no, rewrite the support library itself: no, fall back on missing types: yes,
        // ambiguous packages: no, strip signatures: yes (the rewritten jar is no longer signed).
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        out.getParentFile().mkdirs();
        processor.transform(Collections.singleton(new FileMapping(in, out)), true);
        if (!out.isFile()) {
            throw new IllegalStateException("jetifier wrote nothing for " + in);
        }
        System.out.println("jetified " + in.getName());
    }
}
