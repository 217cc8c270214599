#!/usr/bin/env python3
"""Keeps the README's "Left out of the build" list, the one list of files that the build leaves out.

  python3 tools/left-out.py PATH...   takes the named files (or every left-out file under a named folder) back in
  python3 tools/left-out.py --all     takes every left-out file back in

then compiles (mvn -o compile) and leaves out each file that fails, with its first error as the reason, until
the build passes. Files that fail only because another file is left out come out too, named by that error."""
import os, re, subprocess, sys

os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
HEAD = '## Left out of the build'
ITEM = re.compile(r'^- `([^`]+)`: (.*)$')


def read():
    text = open('README.md').read()
    start = text.index(HEAD)
    end = text.find('\n## ', start + 1)
    section = text[start:end if end >= 0 else len(text)]
    return text, start, start + len(section), dict(m.groups() for m in map(ITEM.match, section.splitlines()) if m)


def write(left):
    text, start, end, _ = read()
    intro = 'Each file below is not compiled yet, with the first error that kept it out.\n\n'
    body = ''.join(f'- `{p}`: {left[p]}\n' for p in sorted(left))
    open('README.md', 'w').write(text[:start] + HEAD + '\n\n' + intro + body + text[end:])


def failures(out):
    found, lines = {}, out.split('\n')
    for i, line in enumerate(lines):
        m = re.match(r'\[ERROR\] file://\S*?/(?:target/app-src|src/main/java)/(\S+?\.kt):\d+:\d+ (.*)', line) or \
            re.match(r'\[ERROR\] \S*?/target/app-src/(\S+?\.java):\[\d+,\d+\] (.*)', line)
        if m:
            msg = m.group(2).strip()
            if i + 1 < len(lines) and 'symbol:' in lines[i + 1]:
                msg += ' (' + lines[i + 1].split('symbol:')[1].strip() + ')'
            found.setdefault('src/main/java/' + m.group(1), msg.replace('`', "'")[:160])
    return found


def main(args):
    _, _, _, left = read()
    back = [p for p in left if args == ['--all'] or any(p == a.rstrip('/') or p.startswith(a.rstrip('/') + '/') for a in args)]
    for p in back:
        del left[p]
    left = {p: r for p, r in left.items() if os.path.exists(p)}
    while True:
        write(left)
        out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
        new = {p: r for p, r in failures(out).items() if p not in left and os.path.exists(p)}
        print(f'{len(new)} more left out, {len(left) + len(new)} in all', flush=True)
        if not new:
            ok = 'BUILD SUCCESS' in out
            print('build passes' if ok else out[-3000:])
            return 0 if ok else 1
        left.update({p: 'does not compile yet: ' + r for p, r in new.items()})


sys.exit(main(sys.argv[1:]))
