#!/usr/bin/env python3
"""Copies the source roots (src/main/java, stubs/) into one folder for kotlinc and javac, less what
tools/exclude.txt keeps out of the build.

kotlinc reads every .java file under its source dirs, so leaving a file out must happen before both
compilers see the tree: they compile the filtered copy. exclude.txt has two sections:
  [permanent]  stays out for good (the README names each with its reason)
  [pending]    does not compile yet; later work empties it
A pattern is a path under a source root, with * and ? as in fnmatch ('*' also crosses '/').
--all=true leaves out the permanent part only, so that the errors left can be counted.
"""
import argparse, fnmatch, os, shutil, sys


def read_patterns(path, with_pending):
    section, out = None, []
    for line in open(path, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.startswith("[") and line.endswith("]"):
            section = line[1:-1]
            continue
        if section == "permanent" or (section == "pending" and with_pending):
            out.append(line)
    return out


def excluded(rel, patterns):
    return any(fnmatch.fnmatchcase(rel, p) for p in patterns)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--exclude", required=True)
    ap.add_argument("--out", required=True)
    ap.add_argument("--all", default="false")
    ap.add_argument("roots", nargs="+")
    a = ap.parse_args()
    patterns = read_patterns(a.exclude, a.all.lower() != "true")
    wanted, left_out = {}, 0
    for root in a.roots:
        if not os.path.isdir(root):
            continue
        for d, _, files in os.walk(root):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, root).replace(os.sep, "/")
                if not f.endswith((".kt", ".java")):
                    continue
                if excluded(rel, patterns):
                    left_out += 1
                    continue
                if rel in wanted:
                    sys.exit("sources: %s stands in two source roots" % rel)
                wanted[rel] = src
    os.makedirs(a.out, exist_ok=True)
    for d, _, files in os.walk(a.out, topdown=False):
        for f in files:
            p = os.path.join(d, f)
            if os.path.relpath(p, a.out).replace(os.sep, "/") not in wanted:
                os.remove(p)
        if d != a.out and not os.listdir(d):
            os.rmdir(d)
    for rel, src in wanted.items():
        dst = os.path.join(a.out, rel)
        st = os.stat(src)
        if os.path.exists(dst):
            dt = os.stat(dst)
            if dt.st_size == st.st_size and int(dt.st_mtime) == int(st.st_mtime):
                continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(src, dst)
    print("[sources] %d files to compile, %d left out%s" % (
        len(wanted), left_out, " (permanent list only)" if a.all.lower() == "true" else ""))


if __name__ == "__main__":
    main()
