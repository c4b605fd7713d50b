/*
 * Builds one R.java per library package from R.txt symbol lists. main first reads the app's full
 * R.txt into a map from "type name" to "Java type and value". It then groups the library R.txt
 * paths by package. For each package it looks up every listed symbol in that map and writes one
 * nested class per resource type. The map is read, never changed, while the packages are written.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Library R classes from R.txt, as AGP does: for each AAR (package + its R.txt) write
 * <gen>/<package path>/R.java holding only the symbols the library's R.txt names, with the values
 * aapt gave them in the app's full R.txt. Run with the JDK's source launcher:
 *   java build/RGen.java <full R.txt> <gen dir> <package>=<library R.txt> ...
 */
public class RGen {
  public static void main(String[] a) throws IOException {
    // Keyed by resource type and name only, so a library line finds the app's value whatever
    // number the library itself listed.
    Map<String, String> values = new HashMap<>();          // "type name" -> "int[] {..}" or "int 0x.."
    for (String l : Files.readAllLines(Path.of(a[0]))) {
      // A line such as "int id foo 0x7f0a0001" splits into four parts; the limit of 4 keeps every
      // space of an array value inside the last part.
      String[] p = l.split(" ", 4);
      // Lines with fewer than four parts are skipped; a repeated key keeps the value read last.
      if (p.length == 4) values.put(p[1] + " " + p[2], p[0] + " " + p[3]);
    }
    // TreeMap writes packages in sorted order; the list collects every R.txt given for one
    // package.
    Map<String, List<Path>> byPackage = new TreeMap<>();     // two AARs may share a package
    for (int i = 2; i < a.length; i++) {
      // Each argument from index 2 must contain '='; the package is the text before the first one.
      int eq = a[i].indexOf('=');
      byPackage.computeIfAbsent(a[i].substring(0, eq), k -> new ArrayList<>()).add(Path.of(a[i].substring(eq + 1)));
    }
    for (var e : byPackage.entrySet()) {
      String pkg = e.getKey();
      Map<String, StringBuilder> types = new TreeMap<>();
      // Shared by all files of a package, so a symbol named by two AARs with the same package is
      // written once.
      Set<String> seen = new HashSet<>();
      List<String> lines = new ArrayList<>();
      // Files are joined in argument order, so the first occurrence of a symbol is the one kept.
      for (Path rtxt : e.getValue()) lines.addAll(Files.readAllLines(rtxt));
      for (String l : lines) {
        String[] p = l.split(" ", 4);
        // The symbol is marked seen before the lookup, so a symbol missing from the app table is
        // also not retried.
        if (p.length < 3 || !seen.add(p[1] + " " + p[2])) continue;
        String v = values.get(p[1] + " " + p[2]);
        if (v == null) continue;                            // not in the app's table (e.g. dropped -v31)
        String[] tv = v.split(" ", 2);
        types.computeIfAbsent(p[1], k -> new StringBuilder())
             .append("    public static final ").append(tv[0]).append(' ').append(p[2]).append(" = ")
             .append(tv[0].equals("int[]") ? tv[1].replace("{", "{ ").replace("}", " }") : tv[1]).append(";\n");
      }
      StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
      types.forEach((t, body) -> out.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
      out.append("}\n");
      // Package dots become folders: "a.b.c" gives <gen dir>/a/b/c/R.java.
      Path f = Path.of(a[1], pkg.replace('.', '/'), "R.java");
      Files.createDirectories(f.getParent());
      // Default options create or truncate, so an earlier R.java is replaced.
      Files.writeString(f, out);
    }
  }
}
