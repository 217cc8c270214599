#!/usr/bin/env python3
"""aapt writes a full R.java (several MB) for the app and again for every library package. This keeps the app's
R (its inner classes made non-final) and turns each library R into subclasses of the app's, which kotlinc, javac
and the JVM resolve alike, since a static field is looked up in the superclass too."""
import glob, os, re, sys

out = sys.argv[1]
app = f'{out}/nl/fdmg/fd/R.java'
text = open(app).read()
text = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', text)
open(app, 'w').write(text)
kinds = re.findall(r'public static class (\w+) \{', text)
for r in glob.glob(f'{out}/**/R.java', recursive=True):
    if os.path.samefile(r, app):
        continue
    pkg = re.search(r'^package ([\w.]+);', open(r).read(), re.M).group(1)
    body = ''.join(f'    public static final class {k} extends nl.fdmg.fd.R.{k} {{}}\n' for k in kinds)
    open(r, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
