-- Database of the metro network program: database, user, tables and the sample colours and lines.
-- Running it again keeps the data already stored.
CREATE DATABASE IF NOT EXISTS red_metro CHARACTER SET utf8mb4 COLLATE utf8mb4_spanish_ci;
CREATE USER IF NOT EXISTS 'red_metro'@'localhost' IDENTIFIED BY 'red_metro_2026';
GRANT SELECT, INSERT, UPDATE, DELETE ON red_metro.* TO 'red_metro'@'localhost';

USE red_metro;

CREATE TABLE IF NOT EXISTS color (
    cod_color       INT PRIMARY KEY,
    nombre          VARCHAR(50) NOT NULL,
    cod_hexadecimal CHAR(7) NOT NULL
);

CREATE TABLE IF NOT EXISTS linea (
    cod_linea    INT PRIMARY KEY,
    nombre_corto VARCHAR(10) NOT NULL,
    nombre_largo VARCHAR(100) NOT NULL,
    cod_color    INT NOT NULL,
    kilometros   DECIMAL(6,2) NOT NULL,
    FOREIGN KEY (cod_color) REFERENCES color (cod_color)
);

CREATE TABLE IF NOT EXISTS cochera (
    cod_cochera INT PRIMARY KEY,
    nombre      VARCHAR(100) NOT NULL,
    direccion   VARCHAR(200) NOT NULL,
    deposito    INT NOT NULL
);

CREATE TABLE IF NOT EXISTS tren (
    cod_tren             INT PRIMARY KEY,
    modelo               VARCHAR(50) NOT NULL,
    empresa_constructora VARCHAR(100) NOT NULL,
    fecha_incorporacion  DATE NOT NULL,
    cod_cochera          INT NOT NULL,
    cod_linea            INT NOT NULL,
    FOREIGN KEY (cod_cochera) REFERENCES cochera (cod_cochera),
    FOREIGN KEY (cod_linea) REFERENCES linea (cod_linea)
);

INSERT IGNORE INTO color (cod_color, nombre, cod_hexadecimal) VALUES
    (1, 'Azul', '#0055A4'),
    (2, 'Rojo', '#E30613'),
    (3, 'Verde', '#009639'),
    (4, 'Amarillo', '#FFD100');

INSERT IGNORE INTO linea (cod_linea, nombre_corto, nombre_largo, cod_color, kilometros) VALUES
    (1, 'L1', 'Puerto - Estación Central', 1, 12.5),
    (2, 'L2', 'Universidad - Hospital', 2, 9.8),
    (3, 'L3', 'Aeropuerto - Plaza Mayor', 3, 15.25),
    (4, 'L4', 'Circular', 4, 21);
