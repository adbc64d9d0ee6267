create table eqc_config (configId int auto_increment primary key, configCode varchar(255), configName varchar(255), dataState int default 0);
create table eqc_task (taskId int auto_increment primary key, configCode varchar(255), taskContent varchar(255), dataState int default 0);
