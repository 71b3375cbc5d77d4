"""Works left-out.txt down to what compiles now: compiles (mvn -o compile), adds each file that has an
error to left-out.txt with its first error, and repeats until the build is green. Start it from a list
that holds only the files that are to stay out (or an empty one) to find every file that compiles."""
import re, subprocess, sys, os
ROOT=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else '.')
os.chdir(ROOT)
LO='left-out.txt'
def load():
    d={}
    if os.path.exists(LO):
        for l in open(LO):
            l=l.rstrip('\n')
            if not l: continue
            p,_,r=l.partition('\t'); d[p]=r
    return d
def save(d):
    with open(LO,'w') as f:
        for p in sorted(d): f.write(f'{p}\t{d[p]}\n')
kt=re.compile(r'^\[ERROR\] file://'+re.escape(ROOT)+r'/target/app-src/(\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$')
jv=re.compile(r'^\[ERROR\] '+re.escape(ROOT)+r'/target/app-src/(\S+?\.java):\[(\d+),(\d+)\] (.*)$')
it=0
while True:
    it+=1
    r=subprocess.run([os.environ.get('MVN','mvn'),'-B','-o','compile'],capture_output=True,text=True)
    open(f'target/left-out-iter{it}.log','w').write(r.stdout+r.stderr)
    if r.returncode==0:
        print('GREEN after',it,flush=True); break
    d=load(); new={}
    for line in r.stdout.splitlines():
        m=kt.match(line) or jv.match(line)
        if m:
            rel=m.group(1)
            # stubs are copied in too; only the tree's files are left out
            p='src/main/java/'+rel
            if not os.path.exists(p): continue
            if p not in d and p not in new:
                new[p]=m.group(4).strip().replace('\t',' ')
    if not new:
        print('FAILED without file errors; see', f'target/left-out-iter{it}.log',flush=True); break
    d.update(new); save(d)
    print(f'iter {it}: +{len(new)} -> {len(d)}',flush=True)
