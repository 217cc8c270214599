#!/usr/bin/env python3
"""Rewrites an AAR's res/values*.xml for Debian's aapt (v1), which predates some newer resource syntax:
<id name="x"/> becomes <item type="id" name="x"/>; a framework attribute redeclared with a format inside a
declare-styleable loses the format; a percent dimen becomes a fraction item; ids referenced before their @+id are declared;
<macro> definitions are dropped and each @macro/name is replaced by its value."""
import glob, re, sys

res = sys.argv[1]
files = glob.glob(f'{res}/values*/*.xml')
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = value.strip()
for f in glob.glob(f'{res}/**/*.xml', recursive=True):
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
ids = set()
for f in glob.glob(f'{res}/*/*.xml'):
    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', open(f, encoding='utf-8').read()))
with open(f'{res}/values/aapt-ids.xml' if glob.glob(f'{res}/values') else '/dev/null', 'w') as out:
    out.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
