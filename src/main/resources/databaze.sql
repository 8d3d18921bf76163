-- Databáze příkladů pro kritickou cestu, Fordův-Fulkersonův algoritmus a nejhořejší cestu.
-- okruhID: 1 kritická cesta, 2 Ford-Fulkerson, 3 nejhořejší cesta
-- obtiznostID: 1 lehké, 2 středně náročné, 3 těžké
CREATE TABLE GRAFY (
    grafID INT PRIMARY KEY,
    okruhID INT NOT NULL,
    obtiznostID INT NOT NULL
);

CREATE TABLE VRCHOLY (
    vrcholID INT PRIMARY KEY,
    souradniceX DOUBLE NOT NULL,
    souradniceY DOUBLE NOT NULL,
    oznaceni VARCHAR(10) NOT NULL
);

-- Hrana vede z vrcholu vrcholID do vrcholu vrcholID2.
CREATE TABLE HRANY (
    hranaID INT PRIMARY KEY,
    ohodnoceni INT NOT NULL,
    vrcholID INT NOT NULL,
    vrcholID2 INT NOT NULL,
    grafID INT NOT NULL,
    oznaceniAktivity VARCHAR(10),
    predchudci VARCHAR(50)
);
