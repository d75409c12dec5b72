/*
 * Copies a jar entry by entry into a new jar, renaming type references inside every .class entry
 * by prefix and passing all other entries through byte for byte. main builds a Remapper over MAP,
 * then streams the input zip: each entry is read whole, class bytes go through ASM's ClassReader,
 * ClassRemapper and ClassWriter, and the result is written under the same entry name. The first
 * argument is the input jar and the second the output jar.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build tool (android-res.sh): rewrites a pre-AndroidX library jar's android.support references
 * to the AndroidX classes that replace them, as Gradle's Jetifier does.
 * Usage: java -cp asm.jar:asm-commons.jar:asm-tree.jar Jetify.java in.jar out.jar
 */
public class Jetify {
    /**
     * The first matching prefix wins, so the ViewPager row must come before the general
     * view-package row, or ViewPager would become androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) {
                        // The suffix is kept, e.g. "android/support/v4/widget/TextViewCompat"
                        // becomes "androidx/core/widget/TextViewCompat".
                        return m[1] + name.substring(m[0].length());
                    }
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reads only the current entry's data, up to the next entry.
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0 ASM computes no frames or max stack sizes and reuses the values
                    // it reads, which is enough when only names change.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }
}
