"""Prints the packages that need a generated R class: each package whose files use R unqualified
or that some file imports an R from, less those that hold an R.java of their own, plus the
package of every unpacked library (its AndroidManifest.xml)."""
import os, re, sys
src, aars = sys.argv[1], sys.argv[2]
need, own = set(), set()
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
imp_re = re.compile(r'^\s*import\s+([\w.]+)\.R\s*;?\s*$', re.M)
TYPES = r'(id|layout|string|drawable|color|dimen|style|styleable|attr|anim|animator|array|bool|integer|menu|navigation|raw|font|plurals|xml|mipmap|interpolator|transition)'
use_re = re.compile(r'(?<![\w.])R\.' + TYPES + r'\b')
# an R named with its package, e.g. com.ixvaza.legacy.R.anim.x (android.R is the framework's)
qual_re = re.compile(r'(?<![\w.])((?:[a-z]\w*\.)+[a-z]\w*)\.R\.' + TYPES + r'\b')
for d, _, files in os.walk(src):
    for f in files:
        if not f.endswith(('.kt', '.java')):
            continue
        text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
        m = pkg_re.search(text)
        pkg = m.group(1) if m else ''
        if f == 'R.java':
            own.add(pkg)
            continue
        imports = imp_re.findall(text)
        need.update(imports)
        need.update(p for p, _ in qual_re.findall(text) if p != 'android')
        if not imports and pkg and use_re.search(text):
            need.add(pkg)
for name in os.listdir(aars):
    man = os.path.join(aars, name, 'AndroidManifest.xml')
    if os.path.exists(man):
        m = re.search(r'package="([\w.]+)"', open(man, encoding='utf-8').read())
        if m:
            need.add(m.group(1))
for p in sorted(need - own - {''}):
    print(p)
