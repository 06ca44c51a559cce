#!/usr/bin/env python3
"""Keeps build/excluded.txt at its fixpoint: compiles (mvn compile) and adds each source file
that the Kotlin or Java compiler reports an error in, until the rest compiles.

  python3 build/fixpoint.py              add failing files until the build compiles
  python3 build/fixpoint.py PATH...       first take these paths (relative to src/main/java,
                                         or 'ALL') off the list, then add back what fails
"""
import re, subprocess, sys

LIST = "build/excluded.txt"
ERR = re.compile(r"^\[ERROR\] .*?/target/filtered-src/(\S+?\.(?:kt|java))[:\s]")


def read():
    return {l.strip() for l in open(LIST) if l.strip() and not l.startswith("#")}


def write(paths):
    with open(LIST, "w") as f:
        f.write("# Files of the first commit that do not compile yet (paths under src/main/java).\n")
        f.write("# build/prepare.py leaves them out; build/fixpoint.py keeps this list at its fixpoint.\n")
        for p in sorted(paths):
            f.write(p + "\n")


def main(args):
    listed = read()
    if args == ["ALL"]:
        listed = set()
    else:
        listed -= set(args)
    write(listed)
    rounds = 0
    while True:
        rounds += 1
        out = subprocess.run(["mvn", "-B", "-o", "compile"], capture_output=True, text=True).stdout
        failing = {m.group(1) for l in out.splitlines() for m in [ERR.match(l)] if m}
        failing = {f for f in failing if not f.startswith("com/cysadex/cp/DTAC_16383/R.java")}
        if "BUILD SUCCESS" in out:
            print(f"round {rounds}: compiles; {len(listed)} files listed")
            return 0
        if not failing - listed:
            print("\n".join(out.splitlines()[-40:]))
            print(f"round {rounds}: the build fails with no file to list")
            return 1
        listed |= failing
        write(listed)
        print(f"round {rounds}: +{len(failing)} -> {len(listed)} listed", flush=True)


if __name__ == "__main__":
    sys.exit(main(sys.argv[1:]))
