-- Databases and tables that the program reads and writes; setup.sh loads this file.
CREATE DATABASE IF NOT EXISTS Mockware;
USE Mockware;
CREATE TABLE IF NOT EXISTS askerlik (RuleID INT, RuleType VARCHAR(255), Rule_Name VARCHAR(255), Cond VARCHAR(255), Then_Part VARCHAR(255), Result VARCHAR(255));
CREATE TABLE IF NOT EXISTS miras LIKE askerlik;
CREATE TABLE IF NOT EXISTS customer_scoring LIKE askerlik;

CREATE DATABASE IF NOT EXISTS Mockware_Factset;
USE Mockware_Factset;
CREATE TABLE IF NOT EXISTS Person (name VARCHAR(255), age INT);
