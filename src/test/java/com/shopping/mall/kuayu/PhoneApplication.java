package com.shopping.mall.kuayu;

import com.shopping.mall.kuayu.application.MyApplication;

import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Test support: the app as it starts on a phone. The backend replacement runs before the app reads its
 * address, and the app's process has the package name as its name (Bugly reads /proc/<pid>/cmdline and
 * starts its upgrade module only in the process named after the package).
 */
public class PhoneApplication extends MyApplication {

    private static int processId;

    @Override
    public void onCreate() {
        ScreenTest.SERVER.toString();
        ShadowProcess.setPid(namedProcess(getPackageName()));
        super.onCreate();
    }

    /** A process of this host whose command line is the package name; it ends when this JVM ends. */
    private static synchronized int namedProcess(String name) {
        if (processId == 0) {
            try {
                Process p = new ProcessBuilder("bash", "-c", "exec -a \"$0\" tail --pid=\"$1\" -f /dev/null",
                        name, String.valueOf(ProcessHandle.current().pid())).start();
                Path cmdline = Paths.get("/proc/" + p.pid() + "/cmdline");
                while (!new String(Files.readAllBytes(cmdline), StandardCharsets.UTF_8).startsWith(name + "\0")) {
                    Thread.sleep(5);
                }
                processId = (int) p.pid();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return processId;
    }
}
