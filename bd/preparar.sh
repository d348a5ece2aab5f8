#!/usr/bin/env bash
# Prepares the database of the metro network program: installs MariaDB from Debian's packages when
# it is missing, starts it and loads bd/red_metro.sql (which keeps any data already stored).
set -euo pipefail
cd "$(dirname "$0")"
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mysql < red_metro.sql
