#!/usr/bin/env python3
"""Android steps of the Maven build (run by antrun in generate-sources).

  sources  <excluded-list>  copy src/main/java into target/main-src, leaving out the files the pom
                            excludes (see README: files left out of the build)
  aars                      unpack the AARs' classes into target/classes (test AARs into
                            target/test-classes), compile src/main/res with the AARs' res through
                            Debian's aapt into target/resources.ap_, write R for the app and for
                            each library package, and Robolectric's test_config.properties
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = 'src/main/AndroidManifest.xml'
APP_PACKAGE = 'com.pelvato.moneyledgers'


def sources(excluded):
    out = os.path.join(TARGET, 'main-src')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree('src/main/java', out)
    for path in excluded.split():
        full = os.path.join(out, path.strip().strip(','))
        if os.path.isfile(full):
            os.remove(full)
        elif path.strip():
            sys.exit('excluded file not found: ' + path)


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                jar = os.path.join(TARGET, 'jar.tmp')
                with open(jar, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith('/') or entry.endswith('module-info.class') \
                                or entry.startswith('META-INF/versions/'):
                            continue
                        path = os.path.join(dest, entry)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as f:
                            f.write(j.read(entry))
                os.remove(jar)


def framework_attrs():
    dump = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', dump))


def fix_res(res, known, extra_attrs, ids):
    """Rewrites one library's res copy into what aapt 1 against API 29 accepts."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for f in files:
        text = open(f, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for f in files:
        text = open(f, encoding='utf-8').read()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

        def styleable(m):
            seen, out = set(), []
            for attr in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
                name = re.search(r'name="([^"]+)"', attr).group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    bare = name[8:]
                    if bare not in known:
                        extra_attrs.add(bare)
                        attr = '<attr name="android_%s"/>' % bare
                    else:
                        attr = '<attr name="%s"/>' % name
                out.append(attr)
            return m.group(1) + '\n'.join(out) + '</declare-styleable>'
        text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
        text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in known else '', text)
        text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                      lambda m: m.group(0) if m.group(1) in known else '', text)
        ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', text))
        open(f, 'w', encoding='utf-8').write(text)


def read_symbols(path):
    rows = {}
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            rows[(parts[1], parts[2])] = (parts[0], parts[3])
    return rows


def write_r(package, own, app, gen):
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted({k for k, _ in own}):
        lines.append('  public static final class %s {' % kind)
        for (k, name), (jtype, _) in sorted(own.items()):
            if k != kind:
                continue
            value = app.get((k, name), (jtype, '{ }' if jtype == 'int[]' else '0'))[1]
            lines.append('    public static final %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(gen, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')


def aars():
    known = framework_attrs()
    work = os.path.join(TARGET, 'aar')
    shutil.rmtree(work, ignore_errors=True)
    res_dirs, symbols, extra_attrs, ids = [], {}, set(), set()
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(work, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        unpack_classes(aar, os.path.join(TARGET, 'classes'))
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res, known, extra_attrs, ids)
            res_dirs.append(res)
        r_txt = os.path.join(dest, 'R.txt')
        if os.path.isfile(r_txt) and os.path.getsize(r_txt):
            package = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml')).read()).group(1)
            symbols.setdefault(package, {}).update(read_symbols(r_txt))
    main_aars = {os.path.basename(a) for a in glob.glob(os.path.join(TARGET, 'aars', '*.aar'))}
    for aar in glob.glob(os.path.join(TARGET, 'test-aars', '*.aar')):
        if os.path.basename(aar) not in main_aars:
            unpack_classes(aar, os.path.join(TARGET, 'test-classes'))
    extra = os.path.join(work, '_extra', 'res', 'values')
    os.makedirs(extra)
    with open(os.path.join(extra, 'extra.xml'), 'w') as f:
        f.write('<resources>\n')
        f.writelines('  <attr name="android_%s" format="reference|color|dimension|boolean|integer|float|string|enum|flags"/>\n' % a
                     for a in sorted(extra_attrs))
        f.writelines('  <item type="id" name="%s"/>\n' % i for i in sorted(ids))
        f.write('</resources>\n')
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', 'src/main/res']
    for res in res_dirs + [os.path.dirname(extra)]:
        cmd += ['-S', res]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', TARGET, '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    app = read_symbols(os.path.join(TARGET, 'R.txt'))
    for package, own in symbols.items():
        if package != APP_PACKAGE:
            write_r(package, own, app, gen)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(MANIFEST))
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(TARGET, 'resources.ap_')))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    if sys.argv[1] == 'sources':
        sources(sys.argv[2] if len(sys.argv) > 2 else '')
    else:
        aars()
