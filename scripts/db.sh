#!/usr/bin/env bash
# Installs MariaDB where needed, starts it, and creates a database with the flow tables.
#   bash scripts/db.sh [database]          database defaults to "flow"; kept if it exists
#   FRESH=1 bash scripts/db.sh flow_test   drops the database first
set -euo pipefail
db="${1:-flow}"
cd "$(dirname "$0")/.."
if ! command -v mariadb >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  (mysqld_safe >/dev/null 2>&1 &)
  for _ in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
if [ "${FRESH:-}" = 1 ]; then mariadb -e "DROP DATABASE IF EXISTS \`$db\`"; fi
mariadb -e "CREATE DATABASE IF NOT EXISTS \`$db\` DEFAULT CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS 'flow'@'localhost' IDENTIFIED BY 'flow';
  CREATE USER IF NOT EXISTS 'flow'@'127.0.0.1' IDENTIFIED BY 'flow';
  GRANT ALL ON \`$db\`.* TO 'flow'@'localhost';
  GRANT ALL ON \`$db\`.* TO 'flow'@'127.0.0.1';"
mariadb "$db" < src/main/resources/schema.sql
