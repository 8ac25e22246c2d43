// The example: does the host's part, as React Native would, and no more. It asks the app's package
// for its module, then makes the calls that a file lists, one a line, as the app's JavaScript does:
//   playDrone drone.mid TimGM6mb.sf2 104 0 1.0 1.0   calls a @ReactMethod, its arguments converted
//                                                      to its parameter types, and prints the outcome
//   wait 3000                                          waits 3000 ms
//   copy FILE NAME                                     copies FILE into the app's cache dir as NAME
// It prints each onBeat event. Run: mvn test -Pexample [-Dcalls=FILE] (default examples/calls.txt).

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.pm2877.bandish.AndroidAudioHelperPackage;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DeviceEventManagerModule.RCTDeviceEventEmitter javaScript = (eventName, data) -> System.out.println(eventName + " " + data);
        NativeModule module = new AndroidAudioHelperPackage().createNativeModules(new ReactApplicationContext(app, javaScript)).get(0);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            String[] words = line.trim().split("\\s+");
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (words[0].equals("wait")) {
                Thread.sleep(Long.parseLong(words[1]));
            } else if (words[0].equals("copy")) {
                Files.copy(Paths.get(words[1]), new File(app.getCacheDir(), words[2]).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                call(module, words);
            }
        }
    }

    private static void call(NativeModule module, String[] words) throws Exception {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(words[0]) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length - 1; i++) {
                    args[i] = types[i] == Integer.class ? Integer.valueOf(words[i + 1]) : types[i] == Float.class ? Float.valueOf(words[i + 1]) : words[i + 1];
                }
                // As in React Native, JavaScript's callbacks get only the first outcome.
                args[types.length - 1] = new PromiseImpl(values -> System.out.println("  " + words[0] + " resolved: " + values[0]),
                        values -> System.out.println("  " + words[0] + " rejected: " + values[0] + values[1]));
                method.invoke(module, args);
                return;
            }
        }
        System.out.println("no @ReactMethod " + words[0] + " in " + module.getName());
    }
}
