#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml, ids.xml and dimens.xml from the hand-held R.java.

Run after adding resources: every resource that res/ ships gets the id that R.java gives it;
ids are declared for each R.id that a layout or the code uses; dimens.xml holds each R.dimen
that a layout or the code uses, its value read from the name (dimen27_5dp = 27.5dp).
"""
import glob, os, re, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(root, 'src/main/res')
rjava = open(os.path.join(root, 'src/main/java/com/callaria/eBuyHouse/R.java'), encoding='utf-8').read()
ids = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', rjava, re.S):
    if m.group(1) == 'styleable':
        continue
    for n, v in re.findall(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', m.group(2)):
        ids[(m.group(1), n)] = int(v, 0)

generated = {'public.xml', 'ids.xml', 'dimens.xml'}
texts = []
for f in glob.glob(os.path.join(root, 'src/main/java/**/*.java'), recursive=True) + \
        glob.glob(os.path.join(root, 'stubs/*/**/*.java'), recursive=True):
    texts.append(open(f, encoding='utf-8').read())
defined = set()
for f in glob.glob(os.path.join(res, '*/*')):
    folder = os.path.basename(os.path.dirname(f)).split('-')[0]
    name = os.path.basename(f)
    if folder == 'values':
        if name in generated:
            continue
        x = open(f, encoding='utf-8').read()
        for t, n in re.findall(r'<(string|color|dimen|style|attr|bool|integer|string-array|array)\s+name="([\w.]+)"', x):
            t = {'string-array': 'array'}.get(t, t)
            defined.add((t, n.replace('.', '_')))
        for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', x):
            defined.add((t, n))
    else:
        texts.append(open(f, encoding='utf-8', errors='replace').read())
        defined.add((folder, name.split('.')[0]))
alltext = '\n'.join(texts)
used_ids = set(re.findall(r'@\+?id/(\w+)', alltext)) | set(re.findall(r'R\.id\.(\w+)', alltext))
used_dimens = set(re.findall(r'@dimen/(\w+)', alltext)) | set(re.findall(r'R\.dimen\.(\w+)', alltext))

dimens = []
for n in sorted(used_dimens):
    m = re.match(r'dimen(\d+)(?:_(\d+))?(dp|sp)$', n)
    if m:
        dimens.append('    <dimen name="%s">%s%s%s</dimen>' % (n, m.group(1), '.' + m.group(2) if m.group(2) else '', m.group(3)))
        defined.add(('dimen', n))
missing = []
for n in sorted(used_ids):
    if ('id', n) in ids:
        defined.add(('id', n))
    else:
        missing.append(('id', n))
public = []
for t, n in sorted(defined, key=lambda k: ids.get(k, 0)):
    if (t, n) not in ids:
        missing.append((t, n))
        continue
    public.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, ids[(t, n)]))
head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public_xml.py from R.java. -->\n<resources>\n'
def write(name, lines):
    open(os.path.join(res, 'values', name), 'w', encoding='utf-8').write(head + ''.join(l + '\n' for l in lines) + '</resources>\n')
write('public.xml', public)
write('ids.xml', ['    <item type="id" name="%s" />' % n for t, n in sorted(defined) if t == 'id'])
write('dimens.xml', dimens)
if missing:
    print('not in R.java: ' + ', '.join('%s/%s' % m for m in missing))
    sys.exit(1)
