// Build helper run by Maven (maven-antrun-plugin) with the JDK's single-file source launcher and ASM:
//   java -cp asm.jar build-tools/CompileOnlyAndroid.java --in android-all.jar --out copy.jar
//        --unmark android/view/View.findViewById,...
// Writes a compile-only copy of android-all for kotlinc: the listed methods lose their
// android.annotation.Nullable, which the SDK's android.jar does not carry; everything else (such as
// Intent.getStringExtra's @Nullable) stays. Robolectric still runs the real android-all at test time.
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;

public class CompileOnlyAndroid {
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) o.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        File in = new File(o.get("in")), out = new File(o.get("out"));
        Map<String, Set<String>> unmark = new HashMap<>();
        for (String m : o.get("unmark").split(",")) {
            int dot = m.lastIndexOf('.');
            unmark.computeIfAbsent(m.substring(0, dot) + ".class", k -> new HashSet<>()).add(m.substring(dot + 1));
        }
        out.getAbsoluteFile().getParentFile().mkdirs();
        File tmp = new File(out.getPath() + ".tmp");
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(in)));
             ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            zout.setLevel(Deflater.BEST_SPEED);
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] bytes = zin.readAllBytes();
                Set<String> methods = unmark.remove(e.getName());
                if (methods != null) bytes = unmark(bytes, methods);
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(bytes);
            }
        }
        if (!unmark.isEmpty()) throw new IllegalStateException("not in " + in + ": " + unmark);
        if (!tmp.renameTo(out)) throw new IOException("cannot write " + out);
    }

    static byte[] unmark(byte[] bytes, Set<String> methods) {
        ClassReader reader = new ClassReader(bytes);
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                if (!methods.contains(name)) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String d, boolean visible) {
                        return d.equals("Landroid/annotation/Nullable;") ? null : super.visitAnnotation(d, visible);
                    }
                };
            }
        }, 0);
        return writer.toByteArray();
    }
}
