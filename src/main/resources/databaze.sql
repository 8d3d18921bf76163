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

-- Příklady: každé téma má pro každou obtížnost dva grafy.
-- Hrana s nejnižším hranaID vychází z počátku v0, konec je vrchol s nejvyšším číslem.
-- Nejhořejší cesta nepoužívá na první hraně kapacitu 300 ani 20, podle nich NejhorejsiCesta poznává jiné grafy.

-- Graf 1: Kritická cesta, lehké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (1, 1, 1);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (1, 100, 440, 'v0'),
    (2, 380, 180, 'v1'),
    (3, 380, 700, 'v2'),
    (4, 660, 440, 'v3'),
    (5, 660, 700, 'v4'),
    (6, 960, 440, 'v5');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (1, 4, 1, 2, 1, 'A', '-'),
    (2, 3, 1, 3, 1, 'B', '-'),
    (3, 5, 2, 4, 1, 'C', 'A'),
    (4, 2, 3, 4, 1, 'D', 'B'),
    (5, 4, 3, 5, 1, 'E', 'B'),
    (6, 3, 4, 6, 1, 'F', 'C, D, E'),
    (7, 6, 2, 6, 1, 'G', 'A'),
    (8, 0, 5, 4, 1, NULL, NULL);

-- Graf 2: Kritická cesta, lehké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (2, 1, 1);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (7, 100, 440, 'v0'),
    (8, 400, 180, 'v1'),
    (9, 400, 700, 'v2'),
    (10, 700, 440, 'v3'),
    (11, 1000, 440, 'v4');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (9, 3, 7, 8, 2, 'A', '-'),
    (10, 5, 7, 9, 2, 'B', '-'),
    (11, 4, 9, 10, 2, 'C', 'A, B'),
    (12, 6, 9, 11, 2, 'D', 'A, B'),
    (13, 3, 10, 11, 2, 'E', 'C'),
    (14, 0, 8, 9, 2, NULL, NULL);

-- Graf 3: Kritická cesta, středně náročné
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (3, 1, 2);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (12, 90, 440, 'v0'),
    (13, 300, 200, 'v1'),
    (14, 300, 680, 'v2'),
    (15, 560, 440, 'v3'),
    (16, 560, 140, 'v4'),
    (17, 560, 720, 'v5'),
    (18, 800, 300, 'v6'),
    (19, 1010, 440, 'v7');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (15, 5, 12, 13, 3, 'A', '-'),
    (16, 4, 12, 14, 3, 'B', '-'),
    (17, 3, 13, 15, 3, 'C', 'A'),
    (18, 6, 13, 16, 3, 'D', 'A'),
    (19, 2, 14, 17, 3, 'E', 'B'),
    (20, 4, 15, 18, 3, 'F', 'C, E'),
    (21, 3, 16, 18, 3, 'G', 'D'),
    (22, 5, 18, 19, 3, 'H', 'F, G'),
    (23, 0, 17, 15, 3, NULL, NULL);

-- Graf 4: Kritická cesta, středně náročné
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (4, 1, 2);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (20, 90, 440, 'v0'),
    (21, 300, 180, 'v1'),
    (22, 300, 700, 'v2'),
    (23, 540, 440, 'v3'),
    (24, 540, 140, 'v4'),
    (25, 780, 300, 'v5'),
    (26, 1010, 440, 'v6');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (24, 4, 20, 21, 4, 'A', '-'),
    (25, 6, 20, 22, 4, 'B', '-'),
    (26, 3, 21, 23, 4, 'C', 'A'),
    (27, 7, 21, 24, 4, 'D', 'A'),
    (28, 2, 22, 23, 4, 'E', 'B'),
    (29, 5, 23, 25, 4, 'F', 'C, E'),
    (30, 3, 25, 26, 4, 'G', 'D, F'),
    (31, 9, 22, 26, 4, 'H', 'B'),
    (32, 0, 24, 25, 4, NULL, NULL);

-- Graf 5: Kritická cesta, těžké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (5, 1, 3);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (27, 90, 440, 'v0'),
    (28, 300, 140, 'v1'),
    (29, 300, 440, 'v2'),
    (30, 300, 740, 'v3'),
    (31, 540, 240, 'v4'),
    (32, 540, 520, 'v5'),
    (33, 700, 700, 'v6'),
    (34, 780, 520, 'v7'),
    (35, 1010, 440, 'v8');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (33, 3, 27, 28, 5, 'A', '-'),
    (34, 5, 27, 29, 5, 'B', '-'),
    (35, 3, 27, 30, 5, 'C', '-'),
    (36, 6, 28, 31, 5, 'D', 'A'),
    (37, 2, 29, 31, 5, 'E', 'B'),
    (38, 4, 29, 32, 5, 'F', 'B'),
    (39, 7, 30, 33, 5, 'G', 'C'),
    (40, 5, 31, 34, 5, 'H', 'D, E'),
    (41, 3, 33, 34, 5, 'I', 'F, G'),
    (42, 4, 34, 35, 5, 'J', 'H, I'),
    (43, 8, 31, 35, 5, 'K', 'D, E'),
    (44, 6, 33, 35, 5, 'L', 'F, G'),
    (45, 0, 32, 33, 5, NULL, NULL);

-- Graf 6: Kritická cesta, těžké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (6, 1, 3);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (36, 90, 440, 'v0'),
    (37, 290, 160, 'v1'),
    (38, 290, 440, 'v2'),
    (39, 290, 720, 'v3'),
    (40, 510, 160, 'v4'),
    (41, 510, 440, 'v5'),
    (42, 510, 720, 'v6'),
    (43, 760, 300, 'v7'),
    (44, 760, 640, 'v8'),
    (45, 1010, 440, 'v9');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (46, 4, 36, 37, 6, 'A', '-'),
    (47, 3, 36, 38, 6, 'B', '-'),
    (48, 6, 36, 39, 6, 'C', '-'),
    (49, 5, 37, 40, 6, 'D', 'A'),
    (50, 4, 38, 41, 6, 'E', 'B'),
    (51, 3, 39, 42, 6, 'F', 'C'),
    (52, 6, 40, 43, 6, 'G', 'D, E'),
    (53, 4, 42, 43, 6, 'H', 'F'),
    (54, 5, 42, 44, 6, 'I', 'F'),
    (55, 3, 43, 45, 6, 'J', 'G, H'),
    (56, 3, 44, 45, 6, 'K', 'I, L'),
    (57, 2, 40, 44, 6, 'L', 'D, E'),
    (58, 0, 41, 40, 6, NULL, NULL);

-- Graf 7: Ford-Fulkersonův algoritmus, lehké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (7, 2, 1);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (46, 100, 440, 'v0'),
    (47, 420, 180, 'v1'),
    (48, 420, 700, 'v2'),
    (49, 740, 180, 'v3'),
    (50, 1000, 440, 'v4');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (59, 10, 46, 47, 7, NULL, NULL),
    (60, 7, 46, 48, 7, NULL, NULL),
    (61, 4, 47, 48, 7, NULL, NULL),
    (62, 8, 47, 49, 7, NULL, NULL),
    (63, 9, 48, 50, 7, NULL, NULL),
    (64, 6, 49, 50, 7, NULL, NULL);

-- Graf 8: Ford-Fulkersonův algoritmus, lehké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (8, 2, 1);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (51, 100, 440, 'v0'),
    (52, 380, 160, 'v1'),
    (53, 380, 720, 'v2'),
    (54, 680, 160, 'v3'),
    (55, 680, 720, 'v4'),
    (56, 1000, 440, 'v5');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (65, 9, 51, 52, 8, NULL, NULL),
    (66, 12, 51, 53, 8, NULL, NULL),
    (67, 7, 52, 54, 8, NULL, NULL),
    (68, 10, 53, 55, 8, NULL, NULL),
    (69, 5, 53, 52, 8, NULL, NULL),
    (70, 11, 54, 56, 8, NULL, NULL),
    (71, 6, 55, 56, 8, NULL, NULL),
    (72, 4, 55, 54, 8, NULL, NULL);

-- Graf 9: Ford-Fulkersonův algoritmus, středně náročné
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (9, 2, 2);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (57, 90, 440, 'v0'),
    (58, 330, 160, 'v1'),
    (59, 330, 440, 'v2'),
    (60, 330, 720, 'v3'),
    (61, 640, 160, 'v4'),
    (62, 640, 720, 'v5'),
    (63, 1010, 440, 'v6');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (73, 10, 57, 58, 9, NULL, NULL),
    (74, 8, 57, 59, 9, NULL, NULL),
    (75, 9, 57, 60, 9, NULL, NULL),
    (76, 7, 58, 61, 9, NULL, NULL),
    (77, 6, 59, 61, 9, NULL, NULL),
    (78, 5, 59, 62, 9, NULL, NULL),
    (79, 8, 60, 62, 9, NULL, NULL),
    (80, 12, 61, 63, 9, NULL, NULL),
    (81, 10, 62, 63, 9, NULL, NULL),
    (82, 3, 58, 59, 9, NULL, NULL);

-- Graf 10: Ford-Fulkersonův algoritmus, středně náročné
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (10, 2, 2);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (64, 90, 440, 'v0'),
    (65, 300, 180, 'v1'),
    (66, 300, 700, 'v2'),
    (67, 540, 180, 'v3'),
    (68, 540, 440, 'v4'),
    (69, 540, 700, 'v5'),
    (70, 790, 300, 'v6'),
    (71, 1010, 440, 'v7');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (83, 11, 64, 65, 10, NULL, NULL),
    (84, 9, 64, 66, 10, NULL, NULL),
    (85, 6, 65, 67, 10, NULL, NULL),
    (86, 4, 65, 68, 10, NULL, NULL),
    (87, 5, 66, 68, 10, NULL, NULL),
    (88, 7, 66, 69, 10, NULL, NULL),
    (89, 8, 67, 70, 10, NULL, NULL),
    (90, 6, 68, 70, 10, NULL, NULL),
    (91, 12, 70, 71, 10, NULL, NULL),
    (92, 9, 69, 71, 10, NULL, NULL),
    (93, 3, 68, 69, 10, NULL, NULL);

-- Graf 11: Ford-Fulkersonův algoritmus, těžké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (11, 2, 3);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (72, 90, 440, 'v0'),
    (73, 290, 160, 'v1'),
    (74, 290, 720, 'v2'),
    (75, 500, 160, 'v3'),
    (76, 500, 440, 'v4'),
    (77, 500, 720, 'v5'),
    (78, 740, 300, 'v6'),
    (79, 740, 640, 'v7'),
    (80, 1010, 440, 'v8');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (94, 12, 72, 73, 11, NULL, NULL),
    (95, 10, 72, 74, 11, NULL, NULL),
    (96, 6, 72, 76, 11, NULL, NULL),
    (97, 8, 73, 75, 11, NULL, NULL),
    (98, 5, 73, 76, 11, NULL, NULL),
    (99, 4, 74, 76, 11, NULL, NULL),
    (100, 9, 74, 77, 11, NULL, NULL),
    (101, 7, 75, 78, 11, NULL, NULL),
    (102, 6, 76, 78, 11, NULL, NULL),
    (103, 5, 76, 79, 11, NULL, NULL),
    (104, 8, 77, 79, 11, NULL, NULL),
    (105, 13, 78, 80, 11, NULL, NULL),
    (106, 11, 79, 80, 11, NULL, NULL);

-- Graf 12: Ford-Fulkersonův algoritmus, těžké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (12, 2, 3);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (81, 90, 440, 'v0'),
    (82, 280, 140, 'v1'),
    (83, 280, 440, 'v2'),
    (84, 280, 740, 'v3'),
    (85, 500, 240, 'v4'),
    (86, 500, 640, 'v5'),
    (87, 720, 140, 'v6'),
    (88, 720, 440, 'v7'),
    (89, 720, 740, 'v8'),
    (90, 1010, 440, 'v9');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (107, 9, 81, 82, 12, NULL, NULL),
    (108, 11, 81, 83, 12, NULL, NULL),
    (109, 8, 81, 84, 12, NULL, NULL),
    (110, 7, 82, 85, 12, NULL, NULL),
    (111, 5, 83, 85, 12, NULL, NULL),
    (112, 6, 83, 86, 12, NULL, NULL),
    (113, 8, 84, 86, 12, NULL, NULL),
    (114, 4, 82, 87, 12, NULL, NULL),
    (115, 6, 85, 87, 12, NULL, NULL),
    (116, 5, 85, 88, 12, NULL, NULL),
    (117, 7, 86, 88, 12, NULL, NULL),
    (118, 6, 86, 89, 12, NULL, NULL),
    (119, 10, 87, 90, 12, NULL, NULL),
    (120, 9, 88, 90, 12, NULL, NULL),
    (121, 7, 89, 90, 12, NULL, NULL);

-- Graf 13: Nejhořejší cesta, lehké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (13, 3, 1);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (91, 100, 440, 'v0'),
    (92, 400, 160, 'v1'),
    (93, 400, 720, 'v2'),
    (94, 700, 440, 'v3'),
    (95, 1000, 440, 'v4');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (122, 8, 91, 92, 13, NULL, NULL),
    (123, 10, 91, 93, 13, NULL, NULL),
    (124, 5, 92, 94, 13, NULL, NULL),
    (125, 4, 92, 95, 13, NULL, NULL),
    (126, 7, 93, 94, 13, NULL, NULL),
    (127, 9, 94, 95, 13, NULL, NULL),
    (128, 3, 93, 95, 13, NULL, NULL);

-- Graf 14: Nejhořejší cesta, lehké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (14, 3, 1);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (96, 100, 440, 'v0'),
    (97, 350, 200, 'v1'),
    (98, 350, 680, 'v2'),
    (99, 650, 200, 'v3'),
    (100, 650, 680, 'v4'),
    (101, 980, 440, 'v5');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (129, 7, 96, 97, 14, NULL, NULL),
    (130, 9, 96, 98, 14, NULL, NULL),
    (131, 6, 97, 99, 14, NULL, NULL),
    (132, 3, 97, 100, 14, NULL, NULL),
    (133, 8, 98, 100, 14, NULL, NULL),
    (134, 8, 99, 101, 14, NULL, NULL),
    (135, 10, 100, 101, 14, NULL, NULL),
    (136, 4, 100, 99, 14, NULL, NULL);

-- Graf 15: Nejhořejší cesta, středně náročné
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (15, 3, 2);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (102, 90, 440, 'v0'),
    (103, 320, 180, 'v1'),
    (104, 320, 700, 'v2'),
    (105, 560, 440, 'v3'),
    (106, 800, 180, 'v4'),
    (107, 800, 700, 'v5'),
    (108, 1010, 440, 'v6');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (137, 10, 102, 103, 15, NULL, NULL),
    (138, 12, 102, 104, 15, NULL, NULL),
    (139, 4, 103, 105, 15, NULL, NULL),
    (140, 7, 103, 106, 15, NULL, NULL),
    (141, 6, 104, 105, 15, NULL, NULL),
    (142, 8, 104, 107, 15, NULL, NULL),
    (143, 5, 105, 106, 15, NULL, NULL),
    (144, 3, 105, 107, 15, NULL, NULL),
    (145, 11, 106, 108, 15, NULL, NULL),
    (146, 9, 107, 108, 15, NULL, NULL);

-- Graf 16: Nejhořejší cesta, středně náročné
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (16, 3, 2);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (109, 90, 300, 'v0'),
    (110, 300, 120, 'v1'),
    (111, 300, 480, 'v2'),
    (112, 300, 800, 'v3'),
    (113, 560, 200, 'v4'),
    (114, 560, 600, 'v5'),
    (115, 800, 400, 'v6'),
    (116, 1010, 300, 'v7');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (147, 9, 109, 110, 16, NULL, NULL),
    (148, 8, 109, 111, 16, NULL, NULL),
    (149, 6, 109, 112, 16, NULL, NULL),
    (150, 7, 110, 113, 16, NULL, NULL),
    (151, 4, 111, 113, 16, NULL, NULL),
    (152, 5, 111, 114, 16, NULL, NULL),
    (153, 6, 112, 114, 16, NULL, NULL),
    (154, 5, 113, 115, 16, NULL, NULL),
    (155, 6, 113, 116, 16, NULL, NULL),
    (156, 9, 114, 115, 16, NULL, NULL),
    (157, 12, 115, 116, 16, NULL, NULL);

-- Graf 17: Nejhořejší cesta, těžké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (17, 3, 3);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (117, 90, 440, 'v0'),
    (118, 280, 160, 'v1'),
    (119, 280, 440, 'v2'),
    (120, 280, 720, 'v3'),
    (121, 520, 300, 'v4'),
    (122, 520, 600, 'v5'),
    (123, 760, 140, 'v6'),
    (124, 760, 720, 'v7'),
    (125, 1010, 440, 'v8');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (158, 10, 117, 118, 17, NULL, NULL),
    (159, 7, 117, 119, 17, NULL, NULL),
    (160, 9, 117, 120, 17, NULL, NULL),
    (161, 6, 118, 123, 17, NULL, NULL),
    (162, 5, 118, 121, 17, NULL, NULL),
    (163, 4, 119, 121, 17, NULL, NULL),
    (164, 5, 119, 122, 17, NULL, NULL),
    (165, 8, 120, 122, 17, NULL, NULL),
    (166, 3, 120, 124, 17, NULL, NULL),
    (167, 6, 121, 123, 17, NULL, NULL),
    (168, 4, 121, 125, 17, NULL, NULL),
    (169, 5, 122, 124, 17, NULL, NULL),
    (170, 12, 123, 125, 17, NULL, NULL),
    (171, 8, 124, 125, 17, NULL, NULL);

-- Graf 18: Nejhořejší cesta, těžké
INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (18, 3, 3);
INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES
    (126, 90, 440, 'v0'),
    (127, 270, 150, 'v1'),
    (128, 270, 440, 'v2'),
    (129, 270, 730, 'v3'),
    (130, 490, 150, 'v4'),
    (131, 490, 440, 'v5'),
    (132, 490, 730, 'v6'),
    (133, 730, 290, 'v7'),
    (134, 730, 600, 'v8'),
    (135, 1010, 440, 'v9');
INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID, oznaceniAktivity, predchudci) VALUES
    (172, 8, 126, 127, 18, NULL, NULL),
    (173, 12, 126, 128, 18, NULL, NULL),
    (174, 7, 126, 129, 18, NULL, NULL),
    (175, 8, 127, 130, 18, NULL, NULL),
    (176, 9, 128, 131, 18, NULL, NULL),
    (177, 7, 129, 132, 18, NULL, NULL),
    (178, 4, 128, 130, 18, NULL, NULL),
    (179, 3, 128, 132, 18, NULL, NULL),
    (180, 9, 130, 133, 18, NULL, NULL),
    (181, 5, 131, 133, 18, NULL, NULL),
    (182, 6, 131, 134, 18, NULL, NULL),
    (183, 8, 132, 134, 18, NULL, NULL),
    (184, 13, 133, 135, 18, NULL, NULL),
    (185, 11, 134, 135, 18, NULL, NULL);
