/*
 * Copies each .class file under IN_DIR to the same relative path under OUT_DIR and rewrites class
 * names on the way. ASM's ClassRemapper passes every type name through the Remapper built in main.
 * That Remapper swaps the first matching android.support prefix in MAP for its replacement, and
 * names with no match pass through unchanged. Files that are not .class files are not copied.
 */
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step: rewrites the android.support.* references of compiled library classes to their androidx names,
 * what Android's Jetifier does in a Gradle build (SmartRefreshLayout's kernel is compiled against the support
 * library). Usage: java -cp asm:asm-commons build/Jetify.java IN_DIR OUT_DIR
 */
public class Jetify {
    /**
     * Entries are checked from top to bottom and the first matching prefix wins, so the full
     * ViewPager entry must stay above the android/support/v4/view/ package prefix; below it,
     * ViewPager would become androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/annotation/", "androidx/annotation/"},
    };
    public static void main(String[] args) throws Exception {
        Path in = Paths.get(args[0]), out = Paths.get(args[1]);
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // Only the prefix is replaced. For example,
                // android/support/v4/view/ViewPager$OnPageChangeListener matches the first entry
                // and becomes androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        List<Path> files;
        try (Stream<Path> s = Files.walk(in)) { files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList()); }
        for (Path p : files) {
            ClassReader cr = new ClassReader(Files.readAllBytes(p));
            // With flags 0, frames and maximum stack sizes are written as read, not recomputed.
            ClassWriter cw = new ClassWriter(0);
            cr.accept(new ClassRemapper(cw, remapper), 0);
            // Relativizing keeps the package subdirectories, so a/b/C.class under IN_DIR lands at
            // a/b/C.class under OUT_DIR, and createDirectories makes any missing parents.
            Path target = out.resolve(in.relativize(p).toString());
            Files.createDirectories(target.getParent());
            Files.write(target, cw.toByteArray());
        }
    }
}
