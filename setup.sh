#!/bin/bash
# Installs MariaDB if it is missing, starts it on localhost:3306, gives root@localhost
# the password that the code connects with (socket login stays) and loads the schema.
set -e
cd "$(dirname "$0")"
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
if [ ! -x /usr/sbin/mariadbd ]; then
    $SUDO apt-get update
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y mariadb-server
fi
$SUDO mariadb-admin ping >/dev/null 2>&1 || $SUDO service mariadb start
$SUDO mariadb -u root -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('DB_PASSWORD') OR unix_socket"
$SUDO mariadb -u root < src/main/resources/schema.sql
